/*
 * Tests the prevent-rub-net page in two setups. On wifi, through MainActivity's tab, it runs fast
 * detect and lets two seconds pass until the finish panel shows. It then follows the link to the
 * wifi settings and checks that the finish panel survives one pause and resume, while the next one
 * brings back the ready state. Off wifi, with the fragment hosted alone and isChangeBg false, a
 * tap only raises a toast and the plain colour background is kept.
 */
package com.obraren.wifi_safe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obraren.wifi_safe.R;
import com.obraren.wifi_safe.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreventRubNetFragmentTest {

  /**
   * Sets the shadow ConnectivityManager's active network to a connected network of the given type,
   * so the page sees that connection type.
   */
  private static void network(int type) {
    Context app = RuntimeEnvironment.getApplication();
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
  }

  private static int visibility(View page, int id) {
    return page.findViewById(id).getVisibility();
  }

  @Test
  public void detectsTheDevicesOnWifiAndKeepsThemAfterTheInfoPage() {
    network(ConnectivityManager.TYPE_WIFI);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    controller.get().findViewById(R.id.tab_prevent_rub_net).performClick();
    View page = controller.get().getSupportFragmentManager().findFragmentByTag("防蹭网").getView();
    // the launcher sets isChangeBg
    assertTrue(page.findViewById(R.id.ready_detect_rubnet).getBackground() instanceof GradientDrawable);
    // GradientDrawable backgrounds on both panels show the isChangeBg branch was applied, unlike
    // the ColorDrawable checked in the second test.
    assertTrue(page.findViewById(R.id.detect_rubnet_finish).getBackground() instanceof GradientDrawable);

    page.findViewById(R.id.fast_detect).performClick();
    assertEquals(View.GONE, visibility(page, R.id.ready_detect_rubnet));
    assertEquals(View.VISIBLE, visibility(page, R.id.detecting_rubnet));
    // Two seconds of main-looper time cover the detection delay; the detecting panel must be
    // hidden afterwards.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(View.GONE, visibility(page, R.id.detecting_rubnet));
    ViewGroup finish = page.findViewById(R.id.detect_rubnet_finish);
    assertEquals(View.VISIBLE, finish.getVisibility());
    assertTrue(((TextView) finish.getChildAt(1)).getText().toString().startsWith("本机"));

    // Child 1 of the finish panel is both the device line and the link to the system wifi
    // settings.
    finish.getChildAt(1).performClick();
    assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
    // Coming back from settings keeps the result once; a later pause and resume shows the ready
    // panel again and hides the result.
    controller.pause().resume();
    assertEquals(View.VISIBLE, finish.getVisibility());
    controller.pause().resume();
    assertEquals(View.VISIBLE, visibility(page, R.id.ready_detect_rubnet));
    assertEquals(View.GONE, finish.getVisibility());

    page.findViewById(R.id.iv_back).performClick();
    assertTrue(controller.get().isFinishing());
    // Lets pending main-looper tasks run before the test ends.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void withoutWifiOnlyAToastShowsAndTheLayoutBackgroundStays() {
    network(ConnectivityManager.TYPE_MOBILE);
    // A bare FragmentActivity host keeps MainActivity out, so isChangeBg comes only from these
    // arguments.
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    PreventRubNetFragment fragment = new PreventRubNetFragment();
    Bundle args = new Bundle();
    args.putBoolean("isChangeBg", false);
    fragment.setArguments(args);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    View page = fragment.getView();
    // With isChangeBg false the layout's ColorDrawable background is left as it is.
    assertTrue(page.findViewById(R.id.ready_detect_rubnet).getBackground() instanceof ColorDrawable);

    page.findViewById(R.id.fast_detect).performClick();
    // Without wifi the tap ends at the toast: the ready panel stays and detection never starts.
    assertEquals("你还未连接WiFi", ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, visibility(page, R.id.ready_detect_rubnet));
    assertEquals(View.GONE, visibility(page, R.id.detecting_rubnet));
    // ButterKnife's debouncing takes clicks again once the main looper runs
    shadowOf(Looper.getMainLooper()).idle();
  }
}
