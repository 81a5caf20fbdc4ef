// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.rendering.networking.tracking;

import java.net.HttpURLConnection;
import java.net.URL;

import org.prebid.mobile.LogUtil;

public class ServerConnection {
  public static void fireImpWithRetry(String url) {
    new Thread(() -> {
      for (int attempt = 0; attempt < 3 && !get(url); attempt++) {}
    }).start();
  }

  public static boolean get(String url) {
    try {
      return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode() / 100 == 2;
    } catch (Exception e) {
      LogUtil.error("ServerConnection", url + ": " + e);
      return false;
    }
  }
}
