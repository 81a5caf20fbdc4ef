/*
 * Sets up the optional Audience Network plugin renderer for Prebid at most once, and keeps the
 * Audience Network bidder token in Prebid's user ext data. enableFacebookNetwork must run before
 * initialize and addTestDevice, since both do nothing while its flag is off. initialize starts
 * asynchronous SDK setup, then fetches a bidder token, writes it into user ext and registers the
 * renderer. prepareAdRequest refreshes the token before a request, but only after that chain has
 * finished.
 */
package com.lanrinex.mobile.pluginrenderers;

import android.content.Context;

import com.facebook.ads.AdSettings;

import java.util.concurrent.atomic.AtomicBoolean;

import org.prebid.mobile.LogUtil;
import org.prebid.mobile.PrebidMobile;
import org.prebid.mobile.TargetingParams;

public class PluginRenderers {
  private static final String TAG = PluginRenderers.class.getSimpleName();
  private static final AtomicBoolean isInitialized = new AtomicBoolean();
  private static boolean hasFacebookRenderer;
  private static boolean isFacebookSdkInitialized;

  public static void initialize(Context context) {
    // compareAndSet lets only the first call through, even when the network was not yet enabled,
    // so enabling it afterwards can no longer start setup.
    if (isInitialized.compareAndSet(false, true)) {
      if (hasFacebookRenderer) {
        FacebookPBMPluginRenderer facebookPluginRenderer = new FacebookPBMPluginRenderer();

        facebookPluginRenderer.initialize(context, isSuccess -> {
          LogUtil.debug(TAG, "AudienceNetworkAds initialized");
          FacebookSettings.getBidderToken(context, token -> {
            LogUtil.debug(TAG, "Attached FB bidder token successfully " + token);

            TargetingParams.setUserExt(Utils.buildPrebidBuyerUid(TargetingParams.getUserExt(),
                FacebookSettings.getBidderName(), token));
            isFacebookSdkInitialized = true;
            PrebidMobile.registerPluginRenderer(facebookPluginRenderer);
          });
        });
      }
    }
  }

  public static void enableFacebookNetwork() {
    hasFacebookRenderer = true;
  }

  public static void addTestDevice(String testDeviceId) {
    if (hasFacebookRenderer) {
      AdSettings.addTestDevice(testDeviceId);
    }
  }

  public static void prepareAdRequest(Context context) {
    if (!hasFacebookRenderer || !isFacebookSdkInitialized) {
      return;
    }

    String token = FacebookSettings.getBidderToken(context);
    TargetingParams.setUserExt(Utils.buildPrebidBuyerUid(TargetingParams.getUserExt(),
        FacebookSettings.getBidderName(), token));
  }
}
