/*
 * Screen for the deep speed-up clean. Tapping the start button hides the start frame and overlays
 * a full-size CleanUpView. A CleanFinishEvent delivered on the main thread removes that overlay
 * and shows the result view and the submit button. Tapping submit returns the screen to the start
 * state. Each transition posts a BarColorEvent to ask for a matching status-bar colour. The
 * fragment registers with EventBus in its own onCreate and unregisters in onDestroy, so the
 * subscriber works whatever BaseFragment's useEventBus returns.
 */
package com.obraren.wifi_safe.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.wifi_safe.R;
import com.obraren.wifi_safe.view.CleanUpView;
import com.obraren.wifi_safe.view.WifiBoostResultView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import unnamed.BarColorEvent;
import unnamed.CleanFinishEvent;

/**
 * Start button swaps in a CleanUpView. A CleanFinishEvent then shows the result view, and the
 * submit button resets to the start state.
 */
@Route(path = "/wifi/CleanUpFragment")
public class CleanUpFragment extends BaseFragment
    implements View.OnClickListener, View.OnTouchListener {

  private FrameLayout mCleanUpFl;
  private TextView mCleanUpBtn;
  private TextView mTitle;
  private TextView mSubmitBtn;
  private CleanUpView mCleanUpView;
  private WifiBoostResultView wifiBoostResultView;
  private ImageView mIvBack;

  @Override
  public void firstInit() {

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_clean_up, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // These use BaseFragment.findViewById, which searches the fragment's root view and infers each
    // target type from the field.
    mTitle = findViewById(R.id.speed_title);
    mCleanUpBtn = findViewById(R.id.clean_up_btn);
    mCleanUpFl = findViewById(R.id.clean_up_fl);
    mSubmitBtn = findViewById(R.id.submit_clean_btn);
    wifiBoostResultView = findViewById(R.id.wifiBoostResultView);
    mIvBack = view.findViewById(R.id.iv_back);
    initActionBar();
    mTitle.setText("深度加速");
    initListener();
    // Asks for the orange start-state bar colour. release posts the same event when the screen
    // returns to this state.
    EventBus.getDefault().post(new BarColorEvent(R.color.color_ff5633, true));
  }

  @SuppressLint("ClickableViewAccessibility")
  private void initListener() {
    mCleanUpBtn.setOnTouchListener(this);
    mCleanUpBtn.setOnClickListener(this);
    mSubmitBtn.setOnClickListener(this);
    mSubmitBtn.setOnTouchListener(this);
    mIvBack.setOnClickListener(this);
  }

  private void initActionBar() {
    addStatusBarHeight();
  }

  /**
   * Pushes the title and back icon down by the status-bar height. Because the margins are changed
   * with +=, every call adds another height, so it runs once per created view.
   */
  public void addStatusBarHeight() {
    int statusBarHeight = BarUtils.getStatusBarHeight();
    //addTopMargin
    ConstraintLayout.LayoutParams statusLp = (ConstraintLayout.LayoutParams) mTitle
        .getLayoutParams();
    statusLp.topMargin += statusBarHeight;
    statusLp = (ConstraintLayout.LayoutParams) mIvBack.getLayoutParams();
    statusLp.topMargin += statusBarHeight;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // On press, the start and submit buttons grow to 1.1× over 50 ms, and on release they return
    // to 1×. Returning false leaves the event unconsumed, so the click listener still fires.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (v.getId() == mCleanUpBtn.getId() || v.getId() == mSubmitBtn.getId()) {
          v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(50).start();
        }
        break;
      case MotionEvent.ACTION_UP:
        if (v.getId() == mCleanUpBtn.getId() || v.getId() == mSubmitBtn.getId()) {
          v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
        }
        break;
    }
    return false;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Views are told apart by id because one listener serves all three buttons.
    if (v.getId() == mCleanUpBtn.getId()) {
      startScan();
    } else if (v.getId() == mSubmitBtn.getId()) {
      release();
    } else if (v.getId() == mIvBack.getId()) {
      if (getActivity() != null) {
        getActivity().finish();
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showScanResult(CleanFinishEvent event) {
    // Ignores the event once the fragment is detached or its view is gone, or when the event is null.
    if (isDetached() || getView() == null || event == null) {
      return;
    }
    // Asks for the blue result-state bar colour before the overlay is swapped for the result view.
    EventBus.getDefault().post(new BarColorEvent(R.color.color_007cfe, false));
    ((ViewGroup) getView()).removeView(mCleanUpView);
    getView().setBackgroundResource(R.drawable.boost_activity_bg);
    wifiBoostResultView.setVisibility(View.VISIBLE);
    wifiBoostResultView.showView(false);
    wifiBoostResultView.setTitle("清理已完成");
    mSubmitBtn.setVisibility(View.VISIBLE);
  }

  /**
   * The start frame is made INVISIBLE, so it keeps its layout space. A new CleanUpView is created
   * on every tap and appended last, so it draws above the other children and fills the root.
   */
  private void startScan() {
    mCleanUpFl.setVisibility(View.INVISIBLE);
    ViewGroup view = (ViewGroup) getView();
    mCleanUpView = new CleanUpView(getContext());
    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
    view.addView(mCleanUpView, layoutParams);
  }

  /**
   * Reverses showScanResult: it hides the result and submit views, restores the start background
   * and frame, and asks for the orange bar colour again. The next start tap creates a fresh
   * CleanUpView.
   */
  private void release() {
    mSubmitBtn.setVisibility(View.GONE);
    wifiBoostResultView.setVisibility(View.GONE);
    getView().setBackgroundResource(R.drawable.bg_clean_up);
    mCleanUpFl.setVisibility(View.VISIBLE);
    EventBus.getDefault().post(new BarColorEvent(R.color.color_ff5633, true));
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the register call in onCreate, so the fragment stops getting CleanFinishEvent once
    // it is destroyed.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public boolean onBackPressed() {
    // Never consumes the back press, so back handling is left to the caller.
    return false;
  }
}
