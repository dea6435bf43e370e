/*
 * RewardVideoAdView casts its context to this type and calls closePage from its close control.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The page that hosts an ad view.
 */
public interface AdPage {
  void closePage();

  ViewGroup getContainerView();

  Context getContext();
}
