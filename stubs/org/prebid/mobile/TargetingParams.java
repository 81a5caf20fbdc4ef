// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile;

import org.json.JSONObject;

public class TargetingParams {
  private static volatile JSONObject userExt;

  public static JSONObject getUserExt() {
    return userExt;
  }

  public static void setUserExt(JSONObject ext) {
    userExt = ext;
  }
}
