/*
 * Robolectric test of the reward video ad activity's close rules and its callbacks. A recording
 * Listener is pushed onto the RewardVideoListenerHolder default instance. The activity is then
 * started once with no plan and once with a plan under KEY_DATA. The test checks that back presses
 * cannot close the ad, that the close control stays hidden until the video completes, and that the
 * callbacks arrive in order.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RewardVideoAdEvents;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdActivityTest {
  /**
   * Names of the Listener callbacks, in the order the activity fires them.
   */
  private final List<String> events = new ArrayList<>();

  @Test
  public void closesOnlyThroughTheCloseControlAndReportsIt() {
    RewardVideoListenerHolder.getDefault().push(new RewardVideoAdEvents.Listener() {
      public void onAdShow() { events.add("show"); }
      public void onAdClick() { events.add("click"); }
      public void onVideoFinish() { events.add("video"); }
      public void onRewardFinish() { events.add("reward"); }
      public void onAdClose() { events.add("close"); }
    });

    // Without a KEY_DATA plan the activity finishes at once and has fired no callback, not even
    // show.
    RewardVideoAdActivity empty = Robolectric.buildActivity(RewardVideoAdActivity.class).setup().get();
    assertTrue(empty.isFinishing());
    assertEquals(List.of(), events);

    AdPlanDto plan = new AdPlanDto();
    plan.title = "House ad";
    plan.videoUrl = "http://localhost/house_ad.mp4";
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardVideoAdActivity.class)
        .putExtra(RewardVideoAdActivity.KEY_DATA, plan);
    RewardVideoAdActivity activity = Robolectric.buildActivity(RewardVideoAdActivity.class, intent).setup().get();
    // The ad view is the first child of R.id.root; its child 0 is the VideoView and child 2 the
    // close control, so a change of child order breaks these indexes.
    ViewGroup adView = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.root)).getChildAt(0);
    View close = adView.getChildAt(2);
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    assertEquals(View.GONE, close.getVisibility());

    // Calling the completion listener directly ends playback in the test, which makes video and
    // reward fire and lets the close control finish the activity.
    shadowOf((VideoView) adView.getChildAt(0)).getOnCompletionListener().onCompletion(null);
    close.performClick();
    assertTrue(activity.isFinishing());
    assertEquals(List.of("show", "video", "reward", "close"), events);
  }
}
