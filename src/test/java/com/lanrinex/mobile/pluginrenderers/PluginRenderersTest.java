/*
 * Runs PluginRenderers through its normal order and reads the Audience Network token from
 * prebid.buyeruids in the user ext. prepareAdRequest before initialize writes none. Initialize
 * registers the renderer and a token on another thread, and a repeat initialize changes neither. A
 * later prepareAdRequest swaps in a new token.
 */
package com.lanrinex.mobile.pluginrenderers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prebid.mobile.PrebidMobile;
import org.prebid.mobile.TargetingParams;
import org.prebid.mobile.api.rendering.pluginrenderer.PrebidMobilePluginRenderer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginRenderersTest {
  private static String token() {
    // optString gives an empty string when the bidder key is absent, which is how the test sees
    // that there is no token yet.
    return TargetingParams.getUserExt().optJSONObject("prebid").optJSONObject("buyeruids")
        .optString("audienceNetwork");
  }

  @Test
  public void initializeOnceThenPrepareAdRequestRefreshesToken() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    TargetingParams.setUserExt(new JSONObject("{\"keep\":1,\"prebid\":{\"buyeruids\":{\"x\":\"y\"}}}"));
    PluginRenderers.enableFacebookNetwork();
    PluginRenderers.prepareAdRequest(context);
    assertEquals("", token());
    PluginRenderers.initialize(context);
    // Registration happens on another thread, so this polls up to 100 times at 50 ms for it.
    for (int i = 0; i < 100 && PrebidMobile.getPluginRenderer("audienceNetwork") == null; i++) {
      Thread.sleep(50);
    }
    PrebidMobilePluginRenderer renderer = PrebidMobile.getPluginRenderer("audienceNetwork");
    String token = token();
    assertEquals(36, token.length());

    PluginRenderers.initialize(context);
    Thread.sleep(300);
    assertSame(renderer, PrebidMobile.getPluginRenderer("audienceNetwork"));
    assertEquals(token, token());

    PluginRenderers.prepareAdRequest(context);
    assertNotEquals(token, token());
    // Insertion order shows the token added beside x in the existing buyeruids object, with keep
    // left in place.
    assertEquals("{\"keep\":1,\"prebid\":{\"buyeruids\":{\"x\":\"y\",\"audienceNetwork\":\""
        + token() + "\"}}}", TargetingParams.getUserExt().toString());
  }
}
