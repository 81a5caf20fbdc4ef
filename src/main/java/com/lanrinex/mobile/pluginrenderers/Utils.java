/*
 * Writes one bidder's token into a user ext JSON object at prebid.buyeruids, creating any levels
 * that are absent and leaving all other keys as they are.
 */
package com.lanrinex.mobile.pluginrenderers;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
  /** Returns userExt (a new one when null) with prebid.buyeruids.bidderName set to token. */
  public static JSONObject buildPrebidBuyerUid(JSONObject userExt, String bidderName, String token) {
    JSONObject ext = userExt == null ? new JSONObject() : userExt;
    try {
      child(child(ext, "prebid"), "buyeruids").put(bidderName, token);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
    return ext;
  }

  private static JSONObject child(JSONObject parent, String name) throws JSONException {
    // A key holding a non-object, such as "prebid":1, also gives null here and is then replaced by
    // an empty object.
    JSONObject child = parent.optJSONObject(name);
    if (child == null) {
      child = new JSONObject();
      parent.put(name, child);
    }
    return child;
  }
}
