// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.rendering.bidding.data.bid;

public record Bid(String adm, String nurl, Prebid prebid) {
  public String getAdm() {
    return adm;
  }

  public String getNurl() {
    return nurl;
  }

  public Prebid getPrebid() {
    return prebid;
  }
}
