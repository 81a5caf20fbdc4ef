/*
 * Checks that an initialize call made before enableFacebookNetwork leaves Facebook unset in this
 * process. The later initialize registers no renderer, and prepareAdRequest writes no token. Only
 * the test device added after enabling reaches AdSettings.
 */
package com.lanrinex.mobile.pluginrenderers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.ads.AdSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prebid.mobile.PrebidMobile;
import org.prebid.mobile.TargetingParams;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginRenderersDisabledTest {
  @Test
  public void initializeBeforeEnableNeverSetsUp() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PluginRenderers.addTestDevice("early");
    PluginRenderers.initialize(context);
    PluginRenderers.enableFacebookNetwork();
    PluginRenderers.initialize(context);
    PluginRenderers.addTestDevice("late");
    // Gives any setup on another thread time to run, so the null checks below cannot pass merely
    // by being early.
    Thread.sleep(300);
    PluginRenderers.prepareAdRequest(context);

    assertFalse(AdSettings.isTestDevice("early"));
    assertTrue(AdSettings.isTestDevice("late"));
    assertNull(PrebidMobile.getPluginRenderer("audienceNetwork"));
    assertNull(TargetingParams.getUserExt());
  }
}
