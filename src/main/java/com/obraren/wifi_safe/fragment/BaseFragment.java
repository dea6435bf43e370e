/*
 * Base class for the app's fragments that keeps lifecycle flags (initialised, paused, destroyed,
 * tab selected) and reports page start/end to MobclickAgent and fragment events to
 * SensorsDataAutoTrackHelper. It also supplies the screen URL and track properties that
 * ScreenAutoTracker asks for. onCreate reads the "title" and "url" arguments, and getScreenUrl and
 * getTrackProperties later build their values from them. Hosts call tryInit to run the subclass's
 * firstInit once, and tab or pager hosts call onSelected, onUnSelected and onViewPageChange to
 * keep hasSelect current.
 */
package com.obraren.wifi_safe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.obraren.wifi_safe.activity.LastTitleHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProductConfig;

public abstract class BaseFragment extends Fragment implements ScreenAutoTracker {
  /**
   * Runtime class name of the concrete subclass, so each subclass reports page start and end under
   * its own name.
   */
  protected String TAG = getClass().getName();
  protected boolean hasInit;
  protected boolean isDestroy;
  protected boolean isPause;
  /**
   * 是否有人选择了这个tab
   */
  protected boolean hasSelect;

  String mTitle;
  String mUrl;

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    isPause = false;
    // Paired with onPageEnd in onPause using the same TAG, so each visible stretch is counted as
    // one page view.
    MobclickAgent.onPageStart(TAG);
    SensorsDataAutoTrackHelper.trackFragmentResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    isPause = true;
    MobclickAgent.onPageEnd(TAG);
  }

  /**
   * 切换tab的时候执行
   */
  public void onUnSelected() {
    hasSelect = false;
  }

  /**
   * 切换到了这个tab的时候执行
   */
  public void onSelected() {
    hasSelect = true;
  }

  private boolean useEventBus;

  protected boolean IsUseEventBus() {
    return useEventBus;
  }

  /**
   * viewPager切换页面的时候执行
   */
  public void onViewPageChange() {
    hasSelect = true;
  }

  public void finishLaunchInit() {

  }

  abstract public void firstInit();

  /**
   * firstInit runs at most once. hasInit is set only after it returns, so if firstInit throws, a
   * later call tries again. Once onDestroy has set isDestroy, it never runs.
   */
  public void tryInit() {
    if (!hasInit && !isDestroy) {
      firstInit();
      hasInit = true;
    }
  }

  abstract public boolean onBackPressed();

  public void onNewIntent(Intent intent) {

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read before anything else so mTitle and mUrl are ready for tracking. Without
    // arguments both stay null.
    loadArguments();
    if (IsUseEventBus()) {
      EventBus.getDefault().register(this);
    }
  }

  private void loadArguments() {
    if (getArguments() != null) {
      mTitle = getArguments().getString("title");
      mUrl = getArguments().getString("url");
    }
  }

  @Override
  public void onDestroy() {
    // Set before super.onDestroy so that any tryInit call from here on is skipped.
    isDestroy = true;
    try {
      JSONObject properties = new JSONObject();
      properties.put("$url", getScreenUrl());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (useEventBus) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
  }

  public boolean isDestroy() {
    return isDestroy;
  }

  public boolean isPause() {
    return isPause;
  }

  public boolean hasInit() {
    return hasInit;
  }

  public boolean hasSelect() {
    return hasSelect;
  }

  public void setHasSelect(boolean hasSelect) {
    this.hasSelect = hasSelect;
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  public String getScreenUrl() {
    // The URL takes precedence over the title, and both are appended unescaped. For example, mUrl
    // "a/b" gives "xmaili" + PRODUCT_ID + "://page_url=a/b". If both are empty, only the scheme
    // prefix is returned.
    String screenUrl = "xmaili" + ProductConfig.PRODUCT_ID + "://";
    if (!TextUtils.isEmpty(mUrl)) {
      screenUrl += String.format("page_url=%s", mUrl);
    } else if (!TextUtils.isEmpty(mTitle)) {
      screenUrl += String.format("page_title=%s", mTitle);
    }
    return screenUrl;
  }

  /**
   * 在根view中查找view，根view不存在时返回null
   */
  public <T extends View> T findViewById(@IdRes int id) {
    // getView() is null before onCreateView and after the view is destroyed, so callers must
    // handle a null result. The generic return type lets callers assign without a cast.
    return getView() != null ? getView().findViewById(id) : null;
  }

  @Override
  public JSONObject getTrackProperties() {
    // Any failure while building the properties, including from LastTitleHolder, gives null
    // instead of throwing.
    try {
      return new JSONObject()
              .put("$title", mTitle)
              .put("source_page", LastTitleHolder.getInstance().getLastTitle());
    } catch (Exception e) {
      return null;
    }
  }

  public void onReselected() {
    //重复选择的时候执行动作
  }

  /**
   * Defaults to allowing finish; subclasses override it to block.
   */
  public boolean isCanFinish() {
    return true;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setSubTab(int subTabPos) {
    //子类选择的时候，需要选择一个子tab
  }

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  public void onPageScrollStateChanged(int index, int position) {
  }
}
