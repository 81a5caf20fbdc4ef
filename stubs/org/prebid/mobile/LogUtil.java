// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile;

import android.util.Log;

public class LogUtil {
  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }

  public static void error(String tag, String message) {
    Log.e(tag, message);
  }
}
