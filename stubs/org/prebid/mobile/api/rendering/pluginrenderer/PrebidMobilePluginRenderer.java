// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.api.rendering.pluginrenderer;

import android.content.Context;

import org.prebid.mobile.api.rendering.PrebidMobileInterstitialControllerInterface;
import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;
import org.prebid.mobile.rendering.bidding.interfaces.InterstitialControllerListener;

/**
 * Only two methods here; the real interface declares more.
 */
public interface PrebidMobilePluginRenderer {
  String getName();

  PrebidMobileInterstitialControllerInterface createInterstitialController(Context context,
      InterstitialControllerListener listener, AdUnitConfiguration configuration,
      BidResponse bidResponse);
}
