/*
 * Each time it becomes visible, rebuilds the shared sDevices list and schedules one onFinish after
 * DETECT_MILLIS, after first dropping any pending one. The list starts with this device's IPv4
 * address from WifiManager. It then adds neighbour entries from /proc/net/arp as the IP address
 * and the hardware address. DetectRubNetFinishView reads sDevices the next time it is shown.
 */
package com.obraren.wifi_safe.view;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The detection in progress: each time it is shown it lists the devices on this WiFi from what the
 * system already knows (this device's connection and the neighbour table), then reports onFinish.
 */
public class DetectingRubNetFinishView extends LinearLayout {
  public static final long DETECT_MILLIS = 2000;

  public interface OnFinishListener {
    void onFinish();
  }

  /** The devices of the last detection, this device first. */
  static List<String> sDevices = new ArrayList<>();

  private OnFinishListener finishListener;
  /**
   * The Runnable reads finishListener when it fires, so registerFinishListener must run before
   * that.
   */
  private final Runnable mFinish = () -> finishListener.onFinish();

  public DetectingRubNetFinishView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
    TextView text = new TextView(context);
    text.setText("正在检测蹭网设备…");
    text.setTextColor(Color.WHITE);
    text.setTextSize(18);
    addView(text);
  }

  public void registerFinishListener(OnFinishListener listener) {
    finishListener = listener;
  }

  @Override
  protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (changedView == this && visibility == VISIBLE) {
      sDevices = detectDevices(getContext());
      // Removing first keeps it to one finish per showing, even if the visibility changes again
      // within 2000 ms.
      removeCallbacks(mFinish);
      postDelayed(mFinish, DETECT_MILLIS);
    }
  }

  private static List<String> detectDevices(Context context) {
    List<String> devices = new ArrayList<>();
    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
    if (info != null) {
      devices.add("本机  " + Formatter.formatIpAddress(info.getIpAddress()));
    }
    // Columns: IP address, HW type, Flags, HW address, Mask, Device; flags 0x0 is an unanswered entry.
    try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
      // The first line is the column header and is read only to skip it.
      String line = reader.readLine();
      while ((line = reader.readLine()) != null) {
        String[] columns = line.trim().split("\\s+");
        if (columns.length >= 4 && !"0x0".equals(columns[2]) && !"00:00:00:00:00:00".equals(columns[3])) {
          devices.add(columns[0] + "  " + columns[3]);
        }
      }
    } catch (IOException e) {
      // Android 10 and later keep the neighbour table from apps: only this device is listed.
    }
    return devices;
  }
}
