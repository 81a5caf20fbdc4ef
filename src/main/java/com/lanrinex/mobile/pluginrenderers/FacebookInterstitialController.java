/*
 * Renders Audience Network interstitial and rewarded-video ads from a Prebid winning bid, and
 * passes the SDK's callbacks on to a Prebid interstitial listener. loadAd parses the bid's adm as
 * JSON to get a placement id. It then records whether the ad unit is rewarded and starts the
 * matching SDK load. show later reads that same flag to pick which ad to display. Both ad types
 * report back to this object as their listener, and callbacks are forwarded unless destroy has
 * cleared the listener. Win, click and impression tracking all read the bid response saved at the
 * end of loadAd.
 */
package com.lanrinex.mobile.pluginrenderers;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

import org.json.JSONObject;
import org.prebid.mobile.LogUtil;
import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.PrebidMobileInterstitialControllerInterface;
import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.bidding.data.bid.Bid;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;
import org.prebid.mobile.rendering.bidding.interfaces.InterstitialControllerListener;
import org.prebid.mobile.rendering.networking.WinNotifier;
import org.prebid.mobile.rendering.networking.tracking.ServerConnection;
import org.prebid.mobile.rendering.networking.tracking.TrackingManager;

public class FacebookInterstitialController implements PrebidMobileInterstitialControllerInterface,
    InterstitialAdListener,
    RewardedVideoAdListener {
  private static final String TAG = FacebookInterstitialController.class.getSimpleName();
  /**
   * A weak reference does not keep the caller's Context alive; loadAd passes whatever get()
   * returns at that moment to the SDK constructors.
   */
  private final WeakReference<Context> weakContext;
  private BidResponse bidResponse;
  private InterstitialControllerListener listener;
  private InterstitialAd interstitialAd;
  /**
   * Set by each loadAd from the ad unit configuration and read by show to choose between the two
   * ad objects; a load that fails before reaching it leaves the previous value.
   */
  private boolean isRewarded = false;
  private RewardedVideoAd rewardedVideoAd;

  public FacebookInterstitialController(Context context, InterstitialControllerListener listener) {
    this.weakContext = new WeakReference<>(context);
    this.listener = listener;
  }

  @Override
  public void show() {
    // The win notice goes out before readiness is checked, so it is sent even when display then
    // fails. It uses the bid response stored by the last completed loadAd, which is null before
    // any load and after destroy.
    fireWin();
    if (isRewarded) {
      showRewardedVideoAd();
    } else {
      showInterstitialAd();
    }
  }

  @Override
  public void destroy() {
    // Clearing the listener first makes the SDK callback handlers below drop events that arrive
    // after destroy.
    listener = null;
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }
    if (rewardedVideoAd != null) {
      rewardedVideoAd.destroy();
    }
    bidResponse = null;
  }

  private void fireWin() {
    WinNotifier winNotifier = new WinNotifier();
    winNotifier.notifyWin(bidResponse, () -> {});
  }

  private void loadInterstitialAd(Context context, String placementId, String adm) {
    // A repeated load destroys the previous SDK ad, so only one interstitial is held and reports
    // to this listener.
    if (interstitialAd != null) {
      interstitialAd.destroy();
      interstitialAd = null;
    }

    interstitialAd = new InterstitialAd(context, placementId);
    // The whole adm string, not just its placement id, goes to the SDK as the bid payload; the
    // result arrives through onAdLoaded or onError.
    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
            .withAdListener(this)
            .withBid(adm)
            .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
            .build());
  }

  private void loadRewardedVideoAd(Context context, String placementId, String adm) {
    if (rewardedVideoAd != null) {
      rewardedVideoAd.destroy();
      rewardedVideoAd = null;
    }

    rewardedVideoAd = new RewardedVideoAd(context, placementId);
    // Unlike the interstitial path, this load asks the SDK to fail when caching fails, and that
    // failure reaches the listener through onError.
    rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(this)
            .withBid(adm)
            .withFailOnCacheFailureEnabled(true)
            .build());
  }

  private void showInterstitialAd() {
    // Not-loaded and invalidated are reported separately, both as a display failure rather than a
    // load failure, and the SDK show call is skipped.
    if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
      LogUtil.error(TAG, "show ad failed, interstitial is not ready");
      listener.onInterstitialFailedToDisplay(
          new AdException(
              AdException.THIRD_PARTY,
              "show ad failed, interstitial is not ready"));
      return;
    }

    if (interstitialAd.isAdInvalidated()) {
      LogUtil.error(TAG, "show ad failed, interstitial is invalidated");
      listener.onInterstitialFailedToDisplay(
          new AdException(
              AdException.THIRD_PARTY,
              "show ad failed, interstitial is invalidated"));
      return;
    }

    interstitialAd.show();
  }

  private void showRewardedVideoAd() {
    // Same two checks as the interstitial path, applied to the rewarded ad.
    if (rewardedVideoAd == null || !rewardedVideoAd.isAdLoaded()) {
      LogUtil.error(TAG, "show ad failed, rewarded ad is not ready");
      listener.onInterstitialFailedToDisplay(
          new AdException(
              AdException.THIRD_PARTY,
              "show ad failed, rewarded ad is not ready"));
      return;
    }

    if (rewardedVideoAd.isAdInvalidated()) {
      LogUtil.error(TAG, "show ad failed, rewarded ad is invalidated");
      listener.onInterstitialFailedToDisplay(
          new AdException(
              AdException.THIRD_PARTY,
              "show ad failed, rewarded ad is invalidated"));
      return;
    }

    rewardedVideoAd.show();
  }

  @Override
  public void loadAd(AdUnitConfiguration configuration, BidResponse bidResponse) {
    Bid bid = bidResponse.getWinningBid();
    // Without a winning bid there is no adm to render, so the load fails at once and no state
    // changes.
    if (bid == null) {
      listener.onInterstitialFailedToLoad(
          new AdException(AdException.SERVER_ERROR, "winningBid is null"));
      return;
    }

    JSONObject admObj;
    String placementId;
    try {
      // Two separate failures produce the same malformed-adm error: adm that is not JSON, and JSON
      // without a placement_id string. In either case isRewarded and bidResponse keep their
      // previous values.
      admObj = new JSONObject(bid.getAdm());
    } catch (Exception e) {
      LogUtil.error(TAG, "message: " + e.getMessage());
      listener.onInterstitialFailedToLoad(
          new AdException(AdException.SERVER_ERROR, "adm is malformed, bidder: AudienceNetwork"));
      return;
    }

    try {
      placementId = admObj.getString("placement_id");
    } catch (Exception e) {
      LogUtil.error(TAG, "message: " + e.getMessage());
      listener.onInterstitialFailedToLoad(
          new AdException(AdException.SERVER_ERROR, "adm is malformed, bidder: AudienceNetwork"));
      return;
    }

    isRewarded = configuration.isRewarded();

    if (isRewarded) {
      loadRewardedVideoAd(weakContext.get(), placementId, bid.getAdm());
    } else {
      loadInterstitialAd(weakContext.get(), placementId, bid.getAdm());
    }

    // Stored only after the SDK load has started, so the early returns above leave any earlier bid
    // response in place.
    this.bidResponse = bidResponse;
  }

  // ----------------------------
  // InterstitialAdListener
  @Override
  public void onInterstitialDisplayed(Ad ad) {
    LogUtil.debug(TAG, "onInterstitialDisplayed");
    if (listener != null) {
      listener.onInterstitialDisplayed();
    }
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    LogUtil.debug(TAG, "onInterstitialDismissed");
    if (listener != null) {
      listener.onInterstitialClosed();
    }
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    LogUtil.debug(TAG, "onError");
    if (listener != null) {
      // Both ad types share this listener, so an SDK error from either one surfaces as a load
      // failure carrying the SDK's message.
      listener.onInterstitialFailedToLoad(new AdException(AdException.THIRD_PARTY, adError.getErrorMessage()));
    }
  }

  @Override
  public void onAdLoaded(Ad ad) {
    LogUtil.debug(TAG, "onAdLoaded");
    if (listener != null) {
      listener.onInterstitialReadyForDisplay();
    }
  }

  @Override
  public void onAdClicked(Ad ad) {
    LogUtil.debug(TAG, "onAdClicked");
    if (listener != null) {
      listener.onInterstitialClicked();
    }

    // Click tracking uses the stored winning bid's Prebid click URL when it is not blank, and is
    // skipped after destroy.
    Bid winningBid = bidResponse == null ? null : bidResponse.getWinningBid();
    if (winningBid != null) {
      String clickURL = winningBid.getPrebid().getClickEventUrl();
      if (org.prebid.mobile.rendering.utils.helpers.Utils.isNotBlank(clickURL)) {
        LogUtil.debug(TAG, "Ad click fired");
        TrackingManager trackingManager = TrackingManager.getInstance();
        trackingManager.fireEventTrackingURL(clickURL);
      }
    }
  }

  @Override
  public void onLoggingImpression(Ad ad) {
    LogUtil.debug(TAG, "Impression fired");
    // The impression URL comes from the stored bid response and is sent with retry only when it is
    // present and non-empty.
    String impFireUrl = bidResponse == null ? null : bidResponse.getImpressionEventUrl();
    if (impFireUrl != null && !impFireUrl.isEmpty()) {
      ServerConnection.fireImpWithRetry(impFireUrl);
    }
  }

  // ----------------------------
  // RewardedVideoAdListener
  @Override
  public void onRewardedVideoCompleted() {
    LogUtil.debug(TAG, "onRewardedVideoCompleted");
    if (listener != null) {
      // The rewarded path has no other handler that reports display, so completion reports display
      // first and then the earned reward.
      listener.onInterstitialDisplayed();
      listener.onUserEarnedReward();
    }
  }

  @Override
  public void onRewardedVideoClosed() {
    LogUtil.debug(TAG, "onRewardedVideoClosed");
    if (listener != null) {
      listener.onInterstitialClosed();
    }
  }
}
