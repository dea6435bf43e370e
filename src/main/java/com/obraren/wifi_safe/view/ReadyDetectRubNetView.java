/*
 * Only the inflation constructor exists, so this view is created from XML with attributes; it adds
 * no behaviour to LinearLayout.
 */
package com.obraren.wifi_safe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The anti-freeloading page before a detection; its content comes from the layout.
 */
public class ReadyDetectRubNetView extends LinearLayout {
  public ReadyDetectRubNetView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
