// Stand-in for the Prebid Mobile SDK.
package org.prebid.mobile.rendering.networking.tracking;

public class TrackingManager {
  private static final TrackingManager INSTANCE = new TrackingManager();

  public static TrackingManager getInstance() {
    return INSTANCE;
  }

  public void fireEventTrackingURL(String url) {
    new Thread(() -> ServerConnection.get(url)).start();
  }
}
