/*
 * Wires the speed button to SpeedUpFragment.speedClick through a debouncing click listener, and
 * removes that listener on unbind.
 */
package com.obraren.wifi_safe.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.wifi_safe.R;

public class SpeedUpFragment_ViewBinding implements Unbinder {
  private SpeedUpFragment target;

  private View speedView;

  @UiThread
  public SpeedUpFragment_ViewBinding(final SpeedUpFragment target, View source) {
    this.target = target;

    speedView = Utils.findRequiredView(source, R.id.tv_speed, "method 'speedClick'");
    speedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speedClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    speedView.setOnClickListener(null);
    speedView = null;
  }
}
