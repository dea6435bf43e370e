/*
 * An immutable holder of the position id that PreLoadAdWorker looks up in AdServer.
 */
package com.obraren.sceneadsdk.base.common.ad;

/**
 * An ad request for one ad position.
 */
public class SceneAdRequest {
  private final String adProductId;

  public SceneAdRequest(String adProductId) {
    this.adProductId = adProductId;
  }

  public String getAdProductId() {
    return adProductId;
  }
}
