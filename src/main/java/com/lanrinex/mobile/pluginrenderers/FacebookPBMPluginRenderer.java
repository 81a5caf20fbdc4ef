/*
 * Plugs Audience Network into Prebid's renderer lookup. The name it reports is the Prebid Server
 * bidder code. Each call builds a fresh interstitial controller from only the context and
 * listener. The configuration and bid response passed here are ignored and reach the controller
 * later through loadAd.
 */
package com.lanrinex.mobile.pluginrenderers;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import java.util.function.Consumer;

import org.prebid.mobile.api.rendering.PrebidMobileInterstitialControllerInterface;
import org.prebid.mobile.api.rendering.pluginrenderer.PrebidMobilePluginRenderer;
import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;
import org.prebid.mobile.rendering.bidding.interfaces.InterstitialControllerListener;

public class FacebookPBMPluginRenderer implements PrebidMobilePluginRenderer {
  public void initialize(Context context, Consumer<Boolean> listener) {
    // Turns the SDK's init result into a Boolean; the listener runs on whatever thread the SDK
    // calls back on.
    AudienceNetworkAds.initialize(context, result -> listener.accept(result.isSuccess()));
  }

  @Override
  public String getName() {
    return FacebookSettings.getBidderName();
  }

  @Override
  public PrebidMobileInterstitialControllerInterface createInterstitialController(Context context,
      InterstitialControllerListener listener, AdUnitConfiguration configuration,
      BidResponse bidResponse) {
    return new FacebookInterstitialController(context, listener);
  }
}
