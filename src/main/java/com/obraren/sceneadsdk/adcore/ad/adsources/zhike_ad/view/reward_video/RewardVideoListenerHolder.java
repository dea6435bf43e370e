/*
 * A process-wide singleton that holds one reward video listener. push replaces it, and peek reads
 * it without removing it, so it stays until the next push.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import unnamed.RewardVideoAdEvents;

/**
 * Hands the ad worker's listener on to the reward video page it opens.
 */
public class RewardVideoListenerHolder {
  private static final RewardVideoListenerHolder DEFAULT = new RewardVideoListenerHolder();
  private RewardVideoAdEvents.Listener listener;

  public static RewardVideoListenerHolder getDefault() {
    return DEFAULT;
  }

  public void push(RewardVideoAdEvents.Listener listener) {
    this.listener = listener;
  }

  public RewardVideoAdEvents.Listener peek() {
    return listener;
  }
}
