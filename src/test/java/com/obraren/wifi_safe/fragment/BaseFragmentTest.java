/*
 * Tests BaseFragment through a minimal subclass that counts firstInit calls. Fragments are added
 * headless to a plain FragmentActivity, with title and url arguments. The test checks tryInit,
 * getScreenUrl and getTrackProperties against those arguments.
 */
package com.obraren.wifi_safe.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.obraren.wifi_safe.activity.LastTitleHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ProductConfig;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
  public static class CountingFragment extends BaseFragment {
    int inits;

    @Override
    public void firstInit() {
      inits++;
    }

    @Override
    public boolean onBackPressed() {
      return false;
    }
  }

  /**
   * A fresh host is built for each test, since JUnit creates a new instance per test method.
   */
  private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

  private CountingFragment add(String title, String url) {
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("url", url);
    CountingFragment fragment = new CountingFragment();
    fragment.setArguments(args);
    // commitNow attaches the fragment synchronously, so its state is settled before tryInit is
    // called.
    host.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
    return fragment;
  }

  @Test
  public void initRunsOnceAndTrackingReadsTheArguments() throws Exception {
    CountingFragment fragment = add("首页", "home");
    fragment.tryInit();
    fragment.tryInit();
    assertEquals(1, fragment.inits);
    CountingFragment destroyed = add("首页", null);
    // Removing the fragment destroys it, and tryInit must then not call firstInit.
    host.getSupportFragmentManager().beginTransaction().remove(destroyed).commitNow();
    destroyed.tryInit();
    assertEquals(0, destroyed.inits);

    String scheme = "xmaili" + ProductConfig.PRODUCT_ID + "://";
    // The url wins over the title: with both set only page_url appears, with url null the title is
    // used, and with neither only the scheme remains.
    assertEquals(scheme + "page_url=home", fragment.getScreenUrl());
    assertEquals(scheme + "page_title=首页", destroyed.getScreenUrl());
    assertEquals(scheme, add(null, null).getScreenUrl());

    LastTitleHolder.getInstance().setLastTitle("加速");
    JSONObject properties = fragment.getTrackProperties();
    // The title comes from the arguments and source_page from LastTitleHolder as it stands when
    // the properties are built.
    assertEquals("首页", properties.getString("$title"));
    assertEquals("加速", properties.getString("source_page"));
  }
}
