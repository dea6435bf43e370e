/*
 * A plain Serializable record of one ad plan, so it can be passed as an Intent extra; its fields
 * are public and not checked.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

/**
 * An ad plan that the ad server answers for a position: a video ad with its title.
 */
public class AdPlanDto implements Serializable {
  public String positionId;
  public String title;
  public String videoUrl;
  public double ecpm;
}
