/*
 * Looks up an ad plan for the request's position in AdServer and, once one is found, opens
 * RewardVideoAdActivity with it. preLoad must run before getAdInfo or show, since the stored plan
 * is the only state they share. show pushes a relay onto the shared RewardVideoListenerHolder and
 * then starts the page. The relay forwards each playback event to the caller's AdListener.
 */
package com.obraren.business.ad;

import android.app.Activity;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoAdActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoListenerHolder;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import adserver.AdServer;
import unnamed.RewardVideoAdEvents;

/**
 * Loads the ad plan of one position ahead of time and shows it as a reward video ad.
 */
public class PreLoadAdWorker {
  private final SceneAdRequest request;
  private final AdListener listener;
  /**
   * Null until preLoad finds a plan, and set back to null if a later preLoad finds none.
   */
  private AdPlanDto adPlan;

  public PreLoadAdWorker(Activity activity, SceneAdRequest request, Object params, AdListener listener) {
    this.request = request;
    this.listener = listener;
  }

  public void preLoad() {
    // The lookup returns a value directly, so the listener hears loaded or failed before preLoad
    // returns.
    adPlan = AdServer.getAdPlan(request.getAdProductId());
    if (adPlan == null) {
      listener.onAdFailed("no ad for position " + request.getAdProductId());
    } else {
      listener.onAdLoaded();
    }
  }

  /** Null until an ad is loaded. */
  public AdInfo getAdInfo() {
    // Wraps the stored plan in a new AdInfo on every call.
    return adPlan == null ? null : new AdInfo(adPlan);
  }

  /** Opens the reward video page; its events reach the listener. */
  public void show(Activity activity) {
    if (adPlan == null || activity == null) {
      listener.onAdShowFailed();
      return;
    }
    // The holder keeps one listener, so this relay replaces the relay of any earlier show.
    RewardVideoListenerHolder.getDefault().push(new RewardVideoAdEvents.Listener() {
      @Override
      public void onAdShow() {
        listener.onAdShowed();
      }

      @Override
      public void onAdClick() {
        listener.onAdClicked();
      }

      @Override
      public void onVideoFinish() {
        listener.onVideoFinish();
      }

      @Override
      public void onRewardFinish() {
        listener.onRewardFinish();
      }

      @Override
      public void onAdClose() {
        listener.onAdClosed();
      }
    });
    // The plan travels to the page as a Serializable extra under KEY_DATA.
    activity.startActivity(new Intent(activity, RewardVideoAdActivity.class)
        .putExtra(RewardVideoAdActivity.KEY_DATA, adPlan));
  }
}
