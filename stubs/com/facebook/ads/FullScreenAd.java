// Stand-in for the Audience Network SDK.
package com.facebook.ads;

import org.json.JSONObject;

abstract class FullScreenAd implements Ad {
  private final String placementId;
  AdListener listener;
  private boolean loaded;
  private boolean invalidated;

  FullScreenAd(String placementId) {
    this.placementId = placementId;
  }

  public LoadAdConfig buildLoadAdConfig() {
    return new LoadAdConfig();
  }

  /**
   * Loads at once by matching placement_id in the bid JSON, with no network fetch, unlike the real
   * SDK.
   */
  public void loadAd(LoadAdConfig config) {
    listener = config.listener;
    invalidated = false;
    try {
      loaded = placementId.equals(new JSONObject(config.bid).optString("placement_id"));
    } catch (Exception e) {
      loaded = false;
    }
    if (loaded) {
      listener.onAdLoaded(this);
    } else {
      listener.onError(this, new AdError("bid payload is not for placement " + placementId));
    }
  }

  public boolean isAdLoaded() {
    return loaded;
  }

  public boolean isAdInvalidated() {
    return invalidated;
  }

  public void show() {
    if (loaded && !invalidated) {
      invalidated = true;
      listener.onLoggingImpression(this);
      reportShown();
    }
  }

  abstract void reportShown();

  public void destroy() {
    loaded = false;
    listener = null;
  }
}
