package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import unnamed.faf;

/**
 * Hands the ad worker's listener on to the reward video page it opens.
 */
public class d {
  private static final d DEFAULT = new d();
  private faf.a_2 listener;

  public static d getDefault() {
    return DEFAULT;
  }

  public void push(faf.a_2 listener) {
    this.listener = listener;
  }

  public faf.a_2 peek() {
    return listener;
  }
}
