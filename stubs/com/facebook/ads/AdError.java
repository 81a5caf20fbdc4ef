// Stand-in for the Audience Network SDK.
package com.facebook.ads;

public record AdError(String errorMessage) {
  public String getErrorMessage() {
    return errorMessage;
  }
}
