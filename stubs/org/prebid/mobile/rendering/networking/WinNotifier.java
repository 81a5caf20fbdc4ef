// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.rendering.networking;

import org.prebid.mobile.rendering.bidding.data.bid.Bid;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;
import org.prebid.mobile.rendering.networking.tracking.ServerConnection;

public class WinNotifier {
  public void notifyWin(BidResponse bidResponse, Runnable listener) {
    Bid bid = bidResponse == null ? null : bidResponse.getWinningBid();
    new Thread(() -> {
      if (bid != null && bid.getNurl() != null) {
        ServerConnection.get(bid.getNurl());
      }
      listener.run();
    }).start();
  }
}
