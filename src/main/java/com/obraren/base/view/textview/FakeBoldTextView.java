/*
 * Turns on fake bold in the view's own paint at construction, so glyphs are thickened when drawn
 * instead of by choosing a bold typeface.
 */
package com.obraren.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn in fake bold, which stays bold for any font.
 */
public class FakeBoldTextView extends TextView {
  public FakeBoldTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    getPaint().setFakeBoldText(true);
  }
}
