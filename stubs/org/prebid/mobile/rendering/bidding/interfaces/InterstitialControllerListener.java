// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.rendering.bidding.interfaces;

import org.prebid.mobile.api.exceptions.AdException;

public interface InterstitialControllerListener {
  void onInterstitialReadyForDisplay();

  void onInterstitialClicked();

  void onInterstitialFailedToLoad(AdException exception);

  void onInterstitialFailedToDisplay(AdException exception);

  void onInterstitialDisplayed();

  void onInterstitialClosed();

  void onUserEarnedReward();
}
