/*
 * Builds a full-size VideoView, a bottom title and a hidden top-end close control in code.
 * setAdData plays the plan's video URI and reports onAdShow at once. On completion it reports
 * video finish, then reward finish, then reveals close. An error reveals close with no reward.
 * onDestroy stops playback.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed.AdPage;

import unnamed.RewardVideoAdEvents;

/**
 * Plays the plan's video with its title; the close control shows once the video has played.
 */
public class RewardVideoAdView extends FrameLayout {
  private final VideoView mVideoView;
  private final TextView mTitle;
  private final TextView mClose;

  public RewardVideoAdView(Context context) {
    super(context);
    setBackgroundColor(Color.BLACK);
    mVideoView = new VideoView(context);
    addView(mVideoView, new LayoutParams(-1, -1, Gravity.CENTER));
    mTitle = new TextView(context);
    mTitle.setTextColor(Color.WHITE);
    mTitle.setPadding(48, 48, 48, 96);
    addView(mTitle, new LayoutParams(-1, -2, Gravity.BOTTOM));
    mClose = new TextView(context);
    mClose.setText("关闭");
    mClose.setTextColor(Color.WHITE);
    mClose.setBackgroundColor(Color.DKGRAY);
    mClose.setPadding(32, 16, 32, 16);
    mClose.setVisibility(GONE);
    // The view's context must be an AdPage, because the close tap casts it; any other context
    // throws ClassCastException.
    mClose.setOnClickListener(v -> ((AdPage) getContext()).closePage());
    LayoutParams closeLp = new LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
    closeLp.setMargins(0, 120, 48, 0);
    addView(mClose, closeLp);
  }

  public void setAdData(AdPlanDto adPlan, RewardVideoAdEvents.Listener listener) {
    mTitle.setText(adPlan.title);
    // Clicks are reported only from the title text, not from the video.
    mTitle.setOnClickListener(v -> listener.onAdClick());
    mVideoView.setOnCompletionListener(mp -> {
      listener.onVideoFinish();
      listener.onRewardFinish();
      mClose.setVisibility(VISIBLE);
    });
    // A video that can't play gives no reward, but the page can still be closed.
    mVideoView.setOnErrorListener((mp, what, extra) -> {
      mClose.setVisibility(VISIBLE);
      // Returning true marks the error handled, so VideoView shows no error dialog and does not
      // call the completion listener.
      return true;
    });
    mVideoView.setVideoURI(Uri.parse(adPlan.videoUrl));
    mVideoView.start();
    // onAdShow is reported as soon as playback is requested, not when the video is prepared.
    listener.onAdShow();
  }

  public void onDestroy() {
    mVideoView.stopPlayback();
  }
}
