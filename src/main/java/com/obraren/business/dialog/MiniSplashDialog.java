/*
 * Uses a plain centred text view as the dialog content. startLoadMiniSplash loads the mini_splash
 * position through PreLoadAdWorker and shows the plan's title above the source text. With no plan
 * the dialog dismisses at once; otherwise a delayed main-thread task dismisses it after
 * SPLASH_MILLIS.
 */
package com.obraren.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.MainThreadUtils;

/**
 * A small splash ad in a dialog; it dismisses itself when the ad ends.
 */
public class MiniSplashDialog extends Dialog {
  public static final String MINI_SPLASH_POSITION = "mini_splash";
  /**
   * How long the ad text stays before the dialog closes itself: 3000 ms.
   */
  public static final long SPLASH_MILLIS = 3000;

  private final String source;
  private final TextView mAdView;

  /**
   * @param source where the user came from, such as "WiFi加速"
   */
  public MiniSplashDialog(Activity activity, String source) {
    super(activity);
    this.source = source;
    mAdView = new TextView(activity);
    mAdView.setGravity(Gravity.CENTER);
    mAdView.setTextColor(Color.BLACK);
    mAdView.setBackgroundColor(Color.WHITE);
    mAdView.setPadding(48, 96, 48, 96);
    setContentView(mAdView);
  }

  public void startLoadMiniSplash() {
    // The default AdListener ignores the callbacks; the result is read straight from getAdInfo,
    // which works because preLoad stores the plan before returning.
    PreLoadAdWorker worker = new PreLoadAdWorker(null, new SceneAdRequest(MINI_SPLASH_POSITION), null, new AdListener());
    worker.preLoad();
    AdInfo adInfo = worker.getAdInfo();
    if (adInfo == null) {
      dismiss();
      return;
    }
    mAdView.setText(adInfo.getTitle() + "\n" + source);
    MainThreadUtils.runInUIThreadDelay(this::dismiss, SPLASH_MILLIS);
  }
}
