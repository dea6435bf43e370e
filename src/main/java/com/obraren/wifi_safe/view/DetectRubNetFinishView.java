/*
 * Rebuilds its rows each time it becomes visible, from the static device list that
 * DetectingRubNetFinishView filled: first a count row, then one row per device. Tapping a device
 * row calls the registered change listener and then opens the system WiFi settings.
 */
package com.obraren.wifi_safe.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The devices found by the last detection; a tap on one opens the system's WiFi settings.
 */
public class DetectRubNetFinishView extends LinearLayout {
  public interface OnChangeDeviceInfoListener {
    void onChange();
  }

  private OnChangeDeviceInfoListener changeListener;

  public DetectRubNetFinishView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setPadding(48, 200, 48, 48);
  }

  public void registerChangeDeviceInfo(OnChangeDeviceInfoListener listener) {
    changeListener = listener;
  }

  @Override
  protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Comparing changedView with this skips visibility changes of ancestors, so only this view's
    // own visibility triggers a rebuild.
    if (changedView == this && visibility == VISIBLE) {
      removeAllViews();
      addRow("发现 " + DetectingRubNetFinishView.sDevices.size() + " 台设备");
      for (String device : DetectingRubNetFinishView.sDevices) {
        addRow(device).setOnClickListener(v -> {
          // registerChangeDeviceInfo must have been called before any device row is tapped.
          changeListener.onChange();
          getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });
      }
    }
  }

  private TextView addRow(String text) {
    TextView row = new TextView(getContext());
    row.setText(text);
    row.setTextColor(Color.WHITE);
    row.setTextSize(16);
    row.setPadding(0, 24, 0, 24);
    addView(row);
    return row;
  }
}
