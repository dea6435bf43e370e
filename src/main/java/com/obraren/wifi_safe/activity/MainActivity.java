/*
 * Hosts three tab fragments in one container and switches between them with hide and show, so each
 * keeps its views. onCreate reuses fragments restored by tag, adds missing ones, hides all but the
 * first and wires the tab views. selectTab hides the old tab, records its title in
 * LastTitleHolder, shows the new one and notifies BaseFragment tabs.
 */
package com.obraren.wifi_safe.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obraren.wifi_safe.R;
import com.obraren.wifi_safe.fragment.BaseFragment;
import com.obraren.wifi_safe.fragment.CleanUpFragment;
import com.obraren.wifi_safe.fragment.PreventRubNetFragment;
import com.obraren.wifi_safe.fragment.SpeedUpFragment;

/**
 * The launcher: speed-up, deep clean and anti-freeloading as three tabs, speed-up first.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
  /**
   * Titles serve as fragment tags and as the title argument; index i of both arrays refers to the
   * same tab.
   */
  private static final String[] TAB_TITLES = {"加速", "深度清理", "防蹭网"};
  private static final int[] TAB_IDS = {R.id.tab_speed_up, R.id.tab_clean_up, R.id.tab_prevent_rub_net};

  private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
  /**
   * -1 means no tab has been selected yet, so the first selectTab(0) has nothing to hide.
   */
  private int mCurrentTab = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    for (int i = 0; i < TAB_IDS.length; i++) {
      // After recreation the manager restores fragments under their tags; looking them up first
      // avoids adding a second copy.
      mFragments[i] = fragmentManager.findFragmentByTag(TAB_TITLES[i]);
      if (mFragments[i] == null) {
        mFragments[i] = createFragment(i);
        transaction.add(R.id.main_container, mFragments[i], TAB_TITLES[i]);
      }
      if (i != 0) {
        transaction.hide(mFragments[i]);
      }
      findViewById(TAB_IDS[i]).setOnClickListener(this);
    }
    // commitNow applies the adds and hides before selectTab opens its own transaction.
    transaction.commitNow();
    selectTab(0);
  }

  private Fragment createFragment(int index) {
    // Tab 0 gets no arguments; the others get their title, and the third also gets isChangeBg
    // true.
    if (index == 0) {
      return new SpeedUpFragment();
    }
    Bundle args = new Bundle();
    args.putString("title", TAB_TITLES[index]);
    Fragment fragment;
    if (index == 1) {
      fragment = new CleanUpFragment();
    } else {
      fragment = new PreventRubNetFragment();
      args.putBoolean("isChangeBg", true);
    }
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onClick(View v) {
    for (int i = 0; i < TAB_IDS.length; i++) {
      if (v.getId() == TAB_IDS[i]) {
        selectTab(i);
      }
    }
  }

  private void selectTab(int index) {
    // Tapping the current tab again does nothing, so onSelected and tryInit are not repeated.
    if (index == mCurrentTab) {
      return;
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (mCurrentTab >= 0) {
      transaction.hide(mFragments[mCurrentTab]);
      LastTitleHolder.getInstance().setLastTitle(TAB_TITLES[mCurrentTab]);
      if (mFragments[mCurrentTab] instanceof BaseFragment) {
        ((BaseFragment) mFragments[mCurrentTab]).onUnSelected();
      }
    }
    transaction.show(mFragments[index]).commitNow();
    if (mFragments[index] instanceof BaseFragment) {
      ((BaseFragment) mFragments[index]).onSelected();
      ((BaseFragment) mFragments[index]).tryInit();
    }
    for (int i = 0; i < TAB_IDS.length; i++) {
      findViewById(TAB_IDS[i]).setSelected(i == index);
    }
    mCurrentTab = index;
  }
}
