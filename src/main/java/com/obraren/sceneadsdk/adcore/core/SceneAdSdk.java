/*
 * Forwards a behaviour report, a type and a string value, straight to AdServer.reportBehavior.
 */
package com.obraren.sceneadsdk.adcore.core;

import adserver.AdServer;

public class SceneAdSdk {
  /** Reports a user behaviour (such as a new user's ad show or ecpm) to the ad server. */
  public static void triggerBehavior(int type, String value) {
    AdServer.reportBehavior(type, value);
  }
}
