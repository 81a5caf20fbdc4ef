// Stand-in for the Audience Network SDK.
package com.facebook.ads;

import java.util.Set;

public class LoadAdConfig {
  AdListener listener;
  String bid;

  public LoadAdConfig withAdListener(AdListener listener) {
    this.listener = listener;
    return this;
  }

  public LoadAdConfig withBid(String bid) {
    this.bid = bid;
    return this;
  }

  /**
   * Ignores the flags, unlike the real SDK.
   */
  public LoadAdConfig withCacheFlags(Set<CacheFlag> flags) {
    return this;
  }

  public LoadAdConfig withFailOnCacheFailureEnabled(boolean enabled) {
    return this;
  }

  public LoadAdConfig build() {
    return this;
  }
}
