/*
 * Holds the Audience Network bidder code and gets its bidder token, either on the calling thread
 * or on a new thread that passes the token to a callback.
 */
package com.lanrinex.mobile.pluginrenderers;

import android.content.Context;

import com.facebook.ads.BidderTokenProvider;

import java.util.function.Consumer;

public class FacebookSettings {
  public static String getBidderName() {
    return "audienceNetwork"; // Prebid Server's bidder code
  }

  public static String getBidderToken(Context context) {
    return BidderTokenProvider.getBidderToken(context);
  }

  public static void getBidderToken(Context context, Consumer<String> callback) {
    new Thread(() -> callback.accept(getBidderToken(context))).start();
  }
}
