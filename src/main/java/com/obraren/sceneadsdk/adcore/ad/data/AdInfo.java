/*
 * A read-only view over an AdPlanDto; each getter reads the wrapped plan's public fields.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

/**
 * What the app may read of a loaded ad.
 */
public class AdInfo {
  private final AdPlanDto adPlan;

  public AdInfo(AdPlanDto adPlan) {
    this.adPlan = adPlan;
  }

  public double getEcpm() {
    return adPlan.ecpm;
  }

  public String getTitle() {
    return adPlan.title;
  }
}
