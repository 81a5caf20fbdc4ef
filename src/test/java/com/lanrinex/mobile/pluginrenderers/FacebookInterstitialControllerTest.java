/*
 * Drives FacebookInterstitialController through its Audience Network callback methods and checks
 * what it forwards to the Prebid listener and which tracking URLs it requests. Before each test, a
 * loopback HTTP server records request paths. A proxy listener records every callback name without
 * its on or onInterstitial prefix, adding the exception message for failures.
 */
package com.lanrinex.mobile.pluginrenderers;

import static org.junit.Assert.assertEquals;

import com.facebook.ads.AdError;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.bidding.data.bid.Bid;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;
import org.prebid.mobile.rendering.bidding.data.bid.Prebid;
import org.prebid.mobile.rendering.bidding.interfaces.InterstitialControllerListener;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacebookInterstitialControllerTest {
  private final List<String> events = new ArrayList<>();
  /**
   * Copy-on-write because the server's handler threads add paths while the test thread reads them.
   */
  private final List<String> requests = new CopyOnWriteArrayList<>();
  private HttpServer server;
  private String base;
  private FacebookInterstitialController controller;

  @Before
  public void setUp() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      requests.add(exchange.getRequestURI().getPath());
      // A length of -1 sends no body, and the 200 status makes ServerConnection.get count the hit
      // as a success.
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {InterstitialControllerListener.class}, (proxy, method, args) -> {
          // Example: onInterstitialFailedToLoad is recorded as FailedToLoad, and
          // onUserEarnedReward as UserEarnedReward.
          events.add(method.getName().replaceFirst("on(Interstitial)?", "")
              + (args == null ? "" : ": " + ((Exception) args[0]).getMessage()));
          return null;
        });
    // The renderer ignores the null configuration and bid response; loadAd supplies both later.
    controller = (FacebookInterstitialController) new FacebookPBMPluginRenderer()
        .createInterstitialController(RuntimeEnvironment.getApplication(),
            (InterstitialControllerListener) listener, null, null);
  }

  private BidResponse bid(String adm) {
    return new BidResponse(new Bid(adm, base + "/win", new Prebid(base + "/click")), base + "/imp");
  }

  private void load(boolean rewarded) {
    controller.loadAd(new AdUnitConfiguration(rewarded), bid("{\"placement_id\":\"p1\"}"));
  }

  @Test
  public void interstitialLoadsShowsTracksAndCloses() throws Exception {
    load(false);
    controller.show();
    controller.onAdClicked(null);
    controller.onInterstitialDismissed(null);
    // Tracking requests may arrive on other threads, so this polls up to 100 times at 50 ms, about
    // five seconds, until three paths are in.
    for (int i = 0; i < 100 && requests.size() < 3; i++) {
      Thread.sleep(50);
    }
    // Compared as sets because the three requests can arrive in any order.
    assertEquals(Set.of("/win", "/imp", "/click"), Set.copyOf(requests));
    assertEquals(Arrays.asList("ReadyForDisplay", "Displayed", "Clicked", "Closed"), events);
  }

  @Test
  public void rewardedDisplaysEarnsRewardAndCloses() {
    load(true);
    controller.show();
    controller.onRewardedVideoClosed();
    assertEquals(Arrays.asList("ReadyForDisplay", "Displayed", "UserEarnedReward", "Closed"), events);
  }

  @Test
  public void callbacksAfterDestroyReachNoListener() {
    load(false);
    // Every callback after destroy, success or failure, must be dropped; only the ReadyForDisplay
    // from before destroy stays.
    controller.destroy();
    controller.onAdLoaded(null);
    controller.onInterstitialDisplayed(null);
    controller.onError(null, new AdError("late"));
    controller.onRewardedVideoCompleted();
    controller.onAdClicked(null);
    controller.onLoggingImpression(null);
    assertEquals(Arrays.asList("ReadyForDisplay"), events);
  }

  @Test
  public void loadAndDisplayErrorsReportFailures() {
    controller.show();
    // A null winning bid, a non-JSON adm and an adm without placement_id each fail in the
    // controller with SERVER_ERROR, not with the SDK's error text.
    controller.loadAd(new AdUnitConfiguration(false), new BidResponse(null, null));
    controller.loadAd(new AdUnitConfiguration(false), bid("not json"));
    controller.loadAd(new AdUnitConfiguration(false), bid("{\"id\":1}"));
    // An SDK error is forwarded as a THIRD_PARTY load failure carrying the SDK's message.
    controller.onError(null, new AdError("no fill"));
    load(false);
    controller.show();
    // The first show used the ad up, so this second one fails as invalidated rather than as not
    // ready.
    controller.show();
    assertEquals(Arrays.asList(
        "FailedToDisplay: Third Party SDK: show ad failed, interstitial is not ready",
        "FailedToLoad: SDK internal error: winningBid is null",
        "FailedToLoad: SDK internal error: adm is malformed, bidder: AudienceNetwork",
        "FailedToLoad: SDK internal error: adm is malformed, bidder: AudienceNetwork",
        "FailedToLoad: Third Party SDK: no fill",
        "ReadyForDisplay", "Displayed",
        "FailedToDisplay: Third Party SDK: show ad failed, interstitial is invalidated"), events);
  }
}
