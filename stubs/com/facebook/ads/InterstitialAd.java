// Stand-in for the Audience Network SDK.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
  public InterstitialAd(Context context, String placementId) {
    super(placementId);
  }

  @Override
  void reportShown() {
    ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
  }
}
