// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.api.rendering;

import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;

public interface PrebidMobileInterstitialControllerInterface {
  void loadAd(AdUnitConfiguration configuration, BidResponse bidResponse);

  void show();

  void destroy();
}
