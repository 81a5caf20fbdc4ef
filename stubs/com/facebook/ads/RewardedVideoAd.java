// Stand-in for the Audience Network SDK.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {
  public RewardedVideoAd(Context context, String placementId) {
    super(placementId);
  }

  /**
   * Reports completion at once on show, unlike real video playback.
   */
  @Override
  void reportShown() {
    ((RewardedVideoAdListener) listener).onRewardedVideoCompleted();
  }
}
