/*
 * When attached, deletes everything under the app's internal and external cache folders. It then
 * raises a shown percentage by 10 every STEP_MILLIS. At 100 it shows the freed size and posts
 * CleanFinishEvent on EventBus. Detaching removes the pending tick, so a view taken off the window
 * stops counting.
 */
package com.obraren.wifi_safe.view;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Formatter;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.wifi_safe.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import unnamed.CleanFinishEvent;

/**
 * The clean in progress: once shown it deletes the app's cached files, counts up to 100% and then
 * posts CleanFinishEvent.
 */
public class CleanUpView extends LinearLayout {
  public static final long STEP_MILLIS = 300;

  private final TextView mProgressTv;
  /**
   * Kept in a field so removeCallbacks finds the same Runnable that postDelayed queued.
   */
  private final Runnable mTick = this::tick;
  private int mProgress;
  private long mFreedBytes;

  public CleanUpView(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    setBackgroundResource(R.drawable.bg_clean_up);
    mProgressTv = new TextView(context);
    mProgressTv.setTextColor(Color.WHITE);
    mProgressTv.setTextSize(20);
    addView(mProgressTv);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Deletion finishes before the first tick; a null external cache folder counts as empty in
    // deleteContents.
    mFreedBytes = deleteContents(getContext().getCacheDir()) + deleteContents(getContext().getExternalCacheDir());
    mProgress = 0;
    tick();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    removeCallbacks(mTick);
  }

  private void tick() {
    if (mProgress < 100) {
      mProgressTv.setText("正在清理 " + mProgress + "%");
      // The text shows 0 to 90 over ten ticks, so the finished text appears about 3000 ms after
      // attach.
      mProgress += 10;
      postDelayed(mTick, STEP_MILLIS);
    } else {
      mProgressTv.setText("已清理 " + Formatter.formatShortFileSize(getContext(), mFreedBytes));
      EventBus.getDefault().post(new CleanFinishEvent());
    }
  }

  /** Deletes what the folder holds and returns the bytes of the files deleted. */
  private static long deleteContents(File dir) {
    File[] files = dir == null ? null : dir.listFiles();
    long freed = 0;
    for (File file : files == null ? new File[0] : files) {
      // A folder is emptied first so that its own delete can succeed, and it counts the bytes
      // freed inside it.
      long length = file.isDirectory() ? deleteContents(file) : file.length();
      if (file.delete()) {
        freed += length;
      }
    }
    return freed;
  }
}
