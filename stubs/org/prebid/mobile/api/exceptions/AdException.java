// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.api.exceptions;

public class AdException extends Exception {
  public static final String SERVER_ERROR = "SDK internal error";
  public static final String THIRD_PARTY = "Third Party SDK";

  public AdException(String type, String message) {
    super(type + ": " + message);
  }
}
