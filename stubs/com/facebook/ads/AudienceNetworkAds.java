// Stand-in for the Audience Network SDK.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
  public interface InitListener {
    void onInitialized(InitResult result);
  }

  public interface InitResult {
    boolean isSuccess();
  }

  public static void initialize(Context context, InitListener listener) {
    // Always succeeds here, unlike the real SDK.
    new Thread(() -> listener.onInitialized(() -> true)).start();
  }
}
