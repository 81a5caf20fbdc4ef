// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.rendering.bidding.data.bid;

public record Prebid(String clickEventUrl) {
  public String getClickEventUrl() {
    return clickEventUrl;
  }
}
