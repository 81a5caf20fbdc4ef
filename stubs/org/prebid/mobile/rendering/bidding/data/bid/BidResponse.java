// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.rendering.bidding.data.bid;

public record BidResponse(Bid winningBid, String impressionEventUrl) {
  public Bid getWinningBid() {
    return winningBid;
  }

  public String getImpressionEventUrl() {
    return impressionEventUrl;
  }
}
