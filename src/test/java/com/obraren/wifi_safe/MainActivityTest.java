/*
 * Starts whatever activity the manifest names as launcher, prints the visible texts of its first
 * screen and walks the three tabs. Each tab click is checked by finding the single fragment in the
 * support fragment manager that is not hidden. After the clean-up and prevent-rub-net tabs, the
 * shared LastTitleHolder must hold the clean-up page's title.
 */
package com.obraren.wifi_safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obraren.wifi_safe.fragment.CleanUpFragment;
import com.obraren.wifi_safe.fragment.PreventRubNetFragment;
import com.obraren.wifi_safe.fragment.SpeedUpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher activity shows the three screens as tabs, speed-up first. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void launcherShowsTheThreeScreensAsTabs() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    // The launcher class is looked up by name from the launch intent, so the test follows the
    // manifest instead of naming MainActivity.
    Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();

    StringBuilder screen = new StringBuilder();
    collectTexts(activity.getWindow().getDecorView(), screen);
    // The printed texts are for reading the test log only; nothing asserts on them.
    System.out.println("First screen shows:" + screen);

    assertTrue(shownFragment(activity) instanceof SpeedUpFragment);
    activity.findViewById(R.id.tab_clean_up).performClick();
    assertTrue(shownFragment(activity) instanceof CleanUpFragment);
    activity.findViewById(R.id.tab_prevent_rub_net).performClick();
    assertTrue(shownFragment(activity) instanceof PreventRubNetFragment);
    // After clean-up then prevent-rub-net, the holder keeps the title of the tab that was left,
    // the clean-up page's.
    assertEquals("深度清理", com.obraren.wifi_safe.activity.LastTitleHolder.getInstance().getLastTitle());
    activity.findViewById(R.id.tab_speed_up).performClick();
    assertTrue(shownFragment(activity) instanceof SpeedUpFragment);
  }

  /**
   * Returns the one non-hidden fragment and fails the test if a second one is visible; gives null
   * when all are hidden or none were added.
   */
  private static Fragment shownFragment(FragmentActivity activity) {
    Fragment shown = null;
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (!fragment.isHidden()) {
        assertEquals(null, shown);
        shown = fragment;
      }
    }
    return shown;
  }

  /**
   * Depth-first walk that skips any view that is not VISIBLE together with its whole subtree,
   * appending each non-empty TextView text in brackets.
   */
  private static void collectTexts(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append(" [").append(((TextView) view).getText()).append(']');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
