/*
 * A base callback class with empty methods, so callers override only the events they need;
 * PreLoadAdWorker forwards load and playback events to it.
 */
package com.obraren.sceneadsdk.adcore.ad.listener;

/**
 * Ad callbacks; each does nothing unless overridden.
 */
public class AdListener {
  public void onAdLoaded() {
  }

  public void onAdFailed(String reason) {
  }

  public void onAdShowed() {
  }

  public void onAdShowFailed() {
  }

  public void onAdClicked() {
  }

  public void onVideoFinish() {
  }

  public void onRewardFinish() {
  }

  public void onAdClosed() {
  }
}
