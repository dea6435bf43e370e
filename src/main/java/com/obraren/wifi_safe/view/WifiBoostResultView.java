/*
 * Builds a title and a hidden white ad text in code. showView makes the view visible. When an ad
 * is asked for and a slot id is set, it looks up that slot's plan through PreLoadAdWorker and
 * shows the title. Otherwise the ad text is cleared and hidden, so an earlier ad never lingers.
 */
package com.obraren.wifi_safe.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * The result page: a title and, when asked for, the feed ad of the flow video slot.
 */
public class WifiBoostResultView extends LinearLayout {
  private final TextView mTitle;
  private final TextView mAdView;
  /**
   * Null until setFlowVideoId is called; while it is null, showView shows no ad even when showAd
   * is true.
   */
  private String mFlowVideoId;

  public WifiBoostResultView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
    mTitle = new TextView(context);
    mTitle.setText("加速完成");
    mTitle.setTextColor(Color.WHITE);
    mTitle.setTextSize(24);
    mTitle.setPadding(0, 96, 0, 96);
    addView(mTitle);
    mAdView = new TextView(context);
    mAdView.setTextColor(Color.BLACK);
    mAdView.setBackgroundColor(Color.WHITE);
    mAdView.setPadding(48, 48, 48, 48);
    mAdView.setVisibility(GONE);
    LayoutParams adLp = new LayoutParams(-1, -2);
    adLp.setMargins(48, 0, 48, 0);
    addView(mAdView, adLp);
  }

  public void setTitle(String title) {
    mTitle.setText(title);
  }

  public void setFlowVideoId(String flowVideoId) {
    mFlowVideoId = flowVideoId;
  }

  /** Shows the result; with showAd, also the feed ad of the slot set by setFlowVideoId. */
  public void showView(boolean showAd) {
    setVisibility(VISIBLE);
    AdInfo adInfo = null;
    if (showAd && mFlowVideoId != null) {
      // The result is read from getAdInfo right after preLoad; a failed lookup leaves it null,
      // which hides the ad text.
      PreLoadAdWorker worker = new PreLoadAdWorker(null, new SceneAdRequest(mFlowVideoId), null, new AdListener());
      worker.preLoad();
      adInfo = worker.getAdInfo();
    }
    mAdView.setText(adInfo == null ? null : adInfo.getTitle());
    mAdView.setVisibility(adInfo == null ? GONE : VISIBLE);
  }
}
