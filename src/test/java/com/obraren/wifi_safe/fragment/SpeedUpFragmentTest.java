/*
 * Tests the speed-up tab, the one MainActivity shows first, across its branches. Each case may
 * write one default shared preference before start builds MainActivity. It then taps tv_speed,
 * plays the three-row check list at 800 ms per row and waits for the Lottie animation. After that
 * it follows the reward video ad, an optional mini splash dialog, and the result view with its
 * feed ad. Ads come from the in-process AdServer, whose plans name the requested position, so the
 * asserted titles and ids show which slots the page asked for.
 */
package com.obraren.wifi_safe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoAdActivity;
import com.obraren.wifi_safe.R;
import com.obraren.wifi_safe.activity.MainActivity;
import com.obraren.wifi_safe.view.WifiBoostResultView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedUpFragmentTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private MainActivity activity;
  private View page;

  @Before
  public void onWifi() {
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED));
  }

  @After
  public void serverBack() {
    // Every test leaves the server online for the next one, even one that took it offline.
    AdServer.online = true;
  }

  /**
   * Writes one preference before the activity is built, so the page reads it during setup: a
   * Boolean as boolean, any other non-null value as a String, which must then be a String or the
   * cast throws, and null writes nothing.
   */
  private void start(String key, Object value) {
    if (value instanceof Boolean) {
      PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, (Boolean) value).commit();
    } else if (value != null) {
      PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, (String) value).commit();
    }
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    page = activity.getSupportFragmentManager().findFragmentByTag("加速").getView();
  }

  private String text(int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  private void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Taps tv_speed and runs the check list to its end; returns the width of the animation played. */
  private int runCheckList() throws InterruptedException {
    page.findViewById(R.id.tv_speed).performClick();
    RecyclerView list = page.findViewById(R.id.speed_up_rv);
    // Pass row expects rows before row to read done and the rest to read checking: pass 0 before
    // any wait, pass 3 after three 800 ms steps.
    for (int row = 0; row <= 3; row++) {
      // Laying the list out by hand makes it bind holders for positions 0 to 2; without it
      // findViewHolderForAdapterPosition gives null.
      list.measure(0, 0);
      list.layout(0, 0, 1000, 1000);
      for (int i = 0; i < 3; i++) {
        View rowView = list.findViewHolderForAdapterPosition(i).itemView;
        assertEquals(i < row ? "已完成" : "检测中", ((TextView) rowView.findViewById(R.id.detect_state)).getText().toString());
      }
      if (row < 3) {
        assertEquals(View.GONE, page.findViewById(R.id.wifiBoostResultView).getVisibility());
        idle(800);
      }
    }
    LottieAnimationView lottie = page.findViewById(R.id.lottie_likeanim);
    // Lottie loads its composition off the main thread, so the loop sleeps real time, up to 100
    // times 20 ms, and runs the posted result with idle(0).
    for (int i = 0; i < 100 && lottie.getComposition() == null; i++) {
      Thread.sleep(20);
      idle(0);
    }
    assertTrue(lottie.isAnimating() || lottie.getFrame() > 0);
    // The composition's width tells which animation played: 200 for the first visit, 180 for the
    // clean-idea user.
    return lottie.getComposition().getBounds().width();
  }

  private String feedAd() {
    WifiBoostResultView result = page.findViewById(R.id.wifiBoostResultView);
    assertEquals(View.VISIBLE, result.getVisibility());
    TextView ad = (TextView) result.getChildAt(1);
    return ad.getVisibility() == View.VISIBLE ? ad.getText().toString() : null;
  }

  /** Opens the reward video ad that the page started, plays it to the end and closes it. */
  private AdPlanDto watchVideoAd() {
    // Robolectric records the started intent instead of launching it, so the test builds the ad
    // activity itself from that intent.
    idle(2500);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(RewardVideoAdActivity.class.getName(), intent.getComponent().getClassName());
    ActivityController<RewardVideoAdActivity> ad = Robolectric.buildActivity(RewardVideoAdActivity.class, intent).setup();
    ViewGroup adView = (ViewGroup) ((ViewGroup) ad.get().findViewById(R.id.root)).getChildAt(0);
    shadowOf((VideoView) adView.getChildAt(0)).getOnCompletionListener().onCompletion(null);
    adView.getChildAt(2).performClick();
    assertTrue(ad.get().isFinishing());
    // The plan travels in the intent under KEY_DATA, so its positionId shows which slot the page
    // requested.
    return (AdPlanDto) intent.getSerializableExtra(RewardVideoAdActivity.KEY_DATA);
  }

  @Test
  public void firstVisitPlaysCheckListThenVideoAdThenResult() throws Exception {
    start(null, null);
    assertEquals("WiFi加速", text(R.id.speed_title));
    assertEquals(200, runCheckList());
    assertEquals("House ad 1618", feedAd());
    assertEquals("1616", watchVideoAd().positionId);
    assertEquals("House ad 1618", feedAd());
    // The page also reports a behaviour to the ad server, recorded there as type:value.
    assertTrue(AdServer.behaviors.contains("1019:1"));
  }

  @Test
  public void settingsAndAdStateChooseTheBranches() throws Exception {
    // a later visit uses the second pair of slots
    start("HAS_SHOW_AUTO_SPEED", true);
    runCheckList();
    assertEquals("1613", watchVideoAd().positionId);
    assertEquals("House ad 1615", feedAd());

    // in review mode no ad is loaded or shown
    start("IS_REVIEW", true);
    runCheckList();
    idle(2500);
    // In review mode no ad activity is started and the feed ad child stays hidden.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertNull(feedAd());

    // a clean-idea user gets the clean title and animation
    start("USER_IDEA_TYPE", "手机清理");
    assertEquals("手机清理", text(R.id.speed_title));
    assertEquals(180, runCheckList());
  }

  @Test
  public void miniSplashAfterTheVideoLeadsToTheResult() throws Exception {
    start("IS_SPLASH_AFTER_VIDEO", true);
    runCheckList();
    // With the splash setting on, the result waits behind the video and the dialog and is still
    // hidden right after the check list.
    assertEquals(View.GONE, page.findViewById(R.id.wifiBoostResultView).getVisibility());
    watchVideoAd();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // The splash dialog closes within 3 s of main-looper time, after which the result and feed ad
    // show.
    idle(3000);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("House ad 1618", feedAd());
  }

  @Test
  public void failedAdGoesStraightToTheResult() throws Exception {
    AdServer.online = false;
    start(null, null);
    assertEquals(View.GONE, page.findViewById(R.id.wifiBoostResultView).getVisibility());
    page.findViewById(R.id.tv_speed).performClick();
    // Three 800 ms rows plus the 2.5 s ad wait, without the checks runCheckList makes.
    idle(3 * 800 + 2500);
    assertNull(shadowOf(activity).getNextStartedActivity());
    // Offline no plan arrives, so no ad activity starts and the result shows without a feed ad.
    assertNull(feedAd());

    // the mini splash setting turned off after the page opened: still the result
    start("IS_SPLASH_AFTER_VIDEO", true);
    // The server is still offline here, so turning the setting off after setup still ends on the
    // result without a feed ad.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_SPLASH_AFTER_VIDEO", false).commit();
    runCheckList();
    idle(2500);
    assertNull(feedAd());
  }
}
