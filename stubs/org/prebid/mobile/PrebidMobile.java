// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.prebid.mobile.api.rendering.pluginrenderer.PrebidMobilePluginRenderer;

public class PrebidMobile {
  private static final Map<String, PrebidMobilePluginRenderer> renderers = new ConcurrentHashMap<>();

  public static void registerPluginRenderer(PrebidMobilePluginRenderer renderer) {
    renderers.put(renderer.getName(), renderer);
  }

  public static PrebidMobilePluginRenderer getPluginRenderer(String name) {
    return renderers.get(name);
  }
}
