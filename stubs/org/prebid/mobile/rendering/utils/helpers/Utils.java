// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.rendering.utils.helpers;

public class Utils {
  public static boolean isNotBlank(String text) {
    return text != null && !text.trim().isEmpty();
  }
}
