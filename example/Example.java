// Does the app's and Prebid's part and prints what happens: mvn -q test -Dtest=Example
import android.content.Context;

import com.lanrinex.mobile.pluginrenderers.PluginRenderers;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prebid.mobile.PrebidMobile;
import org.prebid.mobile.TargetingParams;
import org.prebid.mobile.api.rendering.pluginrenderer.PrebidMobilePluginRenderer;
import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.bidding.data.bid.Bid;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;
import org.prebid.mobile.rendering.bidding.data.bid.Prebid;
import org.prebid.mobile.rendering.bidding.interfaces.InterstitialControllerListener;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PluginRenderers.enableFacebookNetwork();
    PluginRenderers.addTestDevice("example-device");
    PluginRenderers.initialize(context);
    // Initialization reports back on another thread, so this pause gives it time to register the
    // renderer and store the first bidder token before the user ext is printed.
    Thread.sleep(1000);
    System.out.println("user ext after initialize: " + TargetingParams.getUserExt());
    // Stores a fresh bidder token under prebid.buyeruids.audienceNetwork before it returns, so the
    // second print shows a different token.
    PluginRenderers.prepareAdRequest(context);
    System.out.println("user ext before the request: " + TargetingParams.getUserExt());

    // Looks the renderer up by the bidder code it reports as its name; this is null if any
    // initialize call came before enableFacebookNetwork.
    PrebidMobilePluginRenderer renderer = PrebidMobile.getPluginRenderer("audienceNetwork");
    InterstitialControllerListener printer = (InterstitialControllerListener) Proxy.newProxyInstance(
        Example.class.getClassLoader(), new Class<?>[] {InterstitialControllerListener.class},
        (proxy, method, args) -> {
          // Only the two failure callbacks take an argument, an AdException, so args is null for
          // every other callback and only failures print a message.
          System.out.println("  " + method.getName()
              + (args == null ? "" : ": " + ((Exception) args[0]).getMessage()));
          return null;
        });
    // Each row pairs a label with an adm; the last adm is not JSON, so its load should report a
    // failure.
    String[][] bids = {{"interstitial", "{\"placement_id\":\"1234_5678\"}"},
        {"rewarded", "{\"placement_id\":\"1234_5678\"}"}, {"malformed adm", "<html>"}};
    for (String[] bid : bids) {
      System.out.println(bid[0] + " from " + renderer.getName() + ":");
      // Only the row labelled rewarded builds a rewarded configuration.
      AdUnitConfiguration configuration = new AdUnitConfiguration(bid[0].equals("rewarded"));
      BidResponse response = new BidResponse(new Bid(bid[1], null, new Prebid(null)), null);
      var controller = renderer.createInterstitialController(context, printer, configuration, response);
      controller.loadAd(configuration, response);
      controller.show();
      controller.destroy();
    }
  }
}
