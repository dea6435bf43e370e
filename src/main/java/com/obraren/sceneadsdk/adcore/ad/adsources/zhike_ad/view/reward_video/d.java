package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import unnamed.RewardVideoAdEvents;

/**
 * Hands the ad worker's listener on to the reward video page it opens.
 */
public class d {
  private static final d DEFAULT = new d();
  private RewardVideoAdEvents.Listener listener;

  public static d getDefault() {
    return DEFAULT;
  }

  public void push(RewardVideoAdEvents.Listener listener) {
    this.listener = listener;
  }

  public RewardVideoAdEvents.Listener peek() {
    return listener;
  }
}
