/*
 * ButterKnife binding for PreventRubNetFragment. The constructor looks up the three state views by
 * id into the target's fields and wires the fast_detect and iv_back clicks to the target's
 * methods. unbind clears the fields and listeners, and it can run only once.
 */
package com.obraren.wifi_safe.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.wifi_safe.R;
import com.obraren.wifi_safe.view.DetectRubNetFinishView;
import com.obraren.wifi_safe.view.DetectingRubNetFinishView;
import com.obraren.wifi_safe.view.ReadyDetectRubNetView;

public class PreventRubNetFragment_ViewBinding implements Unbinder {

  private PreventRubNetFragment target;

  private View fastDetectView;
  private View backView;

  @UiThread
  public PreventRubNetFragment_ViewBinding(PreventRubNetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mReadyDetectRubNetView = Utils
        .findRequiredViewAsType(source, R.id.ready_detect_rubnet, "field 'mReadyDetectRubNetView'", ReadyDetectRubNetView.class);
    target.mDetectingRubNetFinishView = Utils
        .findRequiredViewAsType(source, R.id.detecting_rubnet, "field 'mDetectingRubNetFinishView'",
            DetectingRubNetFinishView.class);
    target.mDetectRubNetFinishView = Utils
        .findRequiredViewAsType(source, R.id.detect_rubnet_finish, "field 'mDetectRubNetFinishView'", DetectRubNetFinishView.class);
    View view = Utils.findRequiredView(source, R.id.fast_detect, "method 'fast_detect'");
    fastDetectView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap gives a single fast_detect
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fast_detect();
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreventRubNetFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mReadyDetectRubNetView = null;
    target.mDetectingRubNetFinishView = null;
    target.mDetectRubNetFinishView = null;

    // Removing the listeners drops their references to the target, which this binding no longer
    // holds.
    fastDetectView.setOnClickListener(null);
    fastDetectView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
