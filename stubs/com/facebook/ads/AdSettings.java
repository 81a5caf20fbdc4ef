// Stand-in for the Audience Network SDK.
package com.facebook.ads;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AdSettings {
  private static final Set<String> testDevices = new CopyOnWriteArraySet<>();

  public static void addTestDevice(String deviceIdHash) {
    testDevices.add(deviceIdHash);
  }

  public static boolean isTestDevice(String deviceIdHash) {
    return testDevices.contains(deviceIdHash);
  }
}
