/*
 * Drives the clean-up tab of MainActivity through two clean rounds and then its edge cases. Each
 * round taps clean, waits out the CleanUpView overlay, checks the result and taps submit to reset
 * the page. Afterwards the fragment is held at CREATED, and a late CleanFinishEvent must not make
 * EventBus log a dispatch failure.
 */
package com.obraren.wifi_safe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.obraren.wifi_safe.R;
import com.obraren.wifi_safe.activity.MainActivity;
import com.obraren.wifi_safe.view.CleanUpView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.CleanFinishEvent;

@RunWith(RobolectricTestRunner.class)
public class CleanUpFragmentTest {

  @Test
  public void cleanShowsTheResultAndSubmitResets() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.findViewById(R.id.tab_clean_up).performClick();
    // The lookup depends on the tag MainActivity gives this tab, while the heading shown inside
    // the page is a different text.
    ViewGroup page = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("深度清理").getView();
    assertEquals("深度加速", ((TextView) page.findViewById(R.id.speed_title)).getText().toString());
    // 4096 bytes in the cache dir give the clean a file to delete; only its absence after both
    // rounds is checked.
    File junk = new File(activity.getCacheDir(), "junk.tmp");
    try (FileOutputStream out = new FileOutputStream(junk)) {
      out.write(new byte[4096]);
    }

    // A second round shows that submit fully resets the page, so cleaning can run again.
    for (int round = 0; round < 2; round++) {
      page.findViewById(R.id.clean_up_btn).performClick();
      assertEquals(View.INVISIBLE, page.findViewById(R.id.clean_up_fl).getVisibility());
      // The overlay is expected as the page's last child right after the tap.
      View cleanUpView = page.getChildAt(page.getChildCount() - 1);
      assertTrue(cleanUpView instanceof CleanUpView);
      // Four seconds of virtual main-looper time must cover the overlay's delayed steps; a longer
      // sequence would fail the parent check.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
      assertNull(cleanUpView.getParent());
      ViewGroup result = page.findViewById(R.id.wifiBoostResultView);
      assertEquals(View.VISIBLE, result.getVisibility());
      assertEquals("清理已完成", ((TextView) result.getChildAt(0)).getText().toString());
      assertEquals(View.VISIBLE, page.findViewById(R.id.submit_clean_btn).getVisibility());

      page.findViewById(R.id.submit_clean_btn).performClick();
      assertEquals(View.VISIBLE, page.findViewById(R.id.clean_up_fl).getVisibility());
      assertEquals(View.GONE, result.getVisibility());
      assertEquals(View.GONE, page.findViewById(R.id.submit_clean_btn).getVisibility());
      // Drains tasks queued by submit so they don't run inside the next round.
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertFalse(junk.exists());

    // a clean result that comes after the page's view is gone is dropped, not a crash
    androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("深度清理");
    // Capping the lifecycle at CREATED destroys the fragment's view while keeping the fragment,
    // the state the next post needs.
    activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow();
    EventBus.getDefault().post(new CleanFinishEvent());
    // EventBus logs a message starting this way under its tag when a subscriber throws; no such
    // entry means the late event was ignored.
    assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(item -> item.msg.startsWith("Could not dispatch")));

    page.findViewById(R.id.iv_back).performClick();
    assertTrue(activity.isFinishing());
  }
}
