/*
 * Runs a speed-up screen for the network or, for one server-configured user group, for phone
 * cleaning. lazyInit reads settings and preferences, picks the ad slots and the animation file,
 * and sets the title. Tapping the speed button plays the animation and builds a three-row list;
 * its completion callback shows the result view and, 2.5 seconds later, a full-screen video ad.
 * The ad listener and the mini splash dialog both end by showing the result view. A preference
 * flag is read at init and set in onDestroy; it tells a first visit from later ones, which picks
 * the ad slots and the new-user tracking.
 */
package com.obraren.wifi_safe.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.base.view.textview.FakeBoldTextView;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.business.dialog.MiniSplashDialog;
import com.obraren.business.fragment.LazyAndroidXFragment;
import com.obraren.business.utils.ContextUtils;
import com.obraren.business.utils.LogUtils;
import com.obraren.business.utils.ServerConfig;
import com.obraren.business.utils.SharedPrefUtils;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.wifi_safe.R;
import com.obraren.wifi_safe.adapter.DetectItem;
import com.obraren.wifi_safe.adapter.DetectListAdapter;
import com.obraren.wifi_safe.view.WifiBoostResultView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPreloadEvent;
import unnamed.DebugUtils;
import unnamed.MainThreadUtils;
import unnamed.NewUserProcessTracker;
import unnamed.ProductConfig;
import unnamed.ReviewMode;
import unnamed.StatusBarUtils;

@Route(path = "/wifi/SpeedUpFragment")
public class SpeedUpFragment extends LazyAndroidXFragment {

    /**
     * Compared with the server's user idea type in isCleanIdeaUser, and also used as the screen
     * title for that user group.
     */
    public static final String CLEAN_IDEA_TYPE = "手机清理";

    /**
     * Lottie animation asset names; mJsonFile holds one of them, chosen in lazyInit and played in
     * speedClick.
     */
    private static final String SPEED_JSON_FILE = "speed_up_data.json";
    private static final String CLEAN_JSON_FILE = "clean.json";

    private PreLoadAdWorker mAdWorkerVideo;
    private RecyclerView mRecyclerView;
    private FakeBoldTextView mSpeedTv;
    private LinearLayout mLayoutSpeed;
    private ImageView mSpeedIv;
    private WifiBoostResultView wifiBoostResultView;
    /**
     * Stays true until the delayed show in showVideo; while it is true, onAdFailed ignores load
     * failures.
     */
    private boolean isSpeeding = true;
    /**
     * True when the HAS_SHOW_AUTO_SPEED preference was unset at lazyInit; it gates new-user
     * tracking and the ad behavior reports.
     */
    private boolean isNewUser = false;
    /**
     * Replaced by each successful checkShowMiniSplash call; onAdClosed uses whichever one was
     * built last.
     */
    private MiniSplashDialog mMiniSplashDialog;
    /**
     * Read once in lazyInit; when true, the list's completion callback does not show the result
     * view and leaves that to the ad and dialog path.
     */
    private boolean isShowMiniSplash;
    private String mJsonFile = SPEED_JSON_FILE;
    private LottieAnimationView lottieAnimationView;
    private TextView mBack;
    private TextView mTitle;

    @Override
    protected int layoutResID() {
        return R.layout.fragment_speed_up;
    }

    /**
     * Set in lazyInit; when true, the ad setup, the completion tracking and the video are all
     * skipped.
     */
    private boolean isReview = false;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here, so lazyInit, which uses mTitle, mBack and wifiBoostResultView,
        // must run after this method.
        mBack = view.findViewById(R.id.back_button);
        mTitle = view.findViewById(R.id.speed_title);
        wifiBoostResultView = view.findViewById(R.id.wifiBoostResultView);
        mRecyclerView = view.findViewById(R.id.speed_up_rv);
        mSpeedTv = view.findViewById(R.id.tv_speed);
        mSpeedIv = view.findViewById(R.id.iv_speed_up);
        mLayoutSpeed = view.findViewById(R.id.ll_speed);
        lottieAnimationView = view.findViewById(R.id.lottie_likeanim);
    }

    @Override
    public void lazyInit() {
        isReview = ReviewMode.isReview();
        isShowMiniSplash = ServerConfig.getInstance().isSplashAfterVideo();
        // The two config flags are read before this check, so they are set even when there is no
        // activity; every step below needs one.
        if (getActivity() == null) {
            return;
        }

        //设置全透状态栏
        StatusBarUtils.setTranslate(getActivity(), true);

        if (ProductConfig.NEED_NOTIFICATION && "com.obraren.notification".equals(getActivity().getIntent().getAction())) {
            // 从通知进入时，发送广播通知结束清理通知
            Intent intent = new Intent("com.obraren.notification");
            intent.addCategory("CLEAN_UP");
            getActivity().sendBroadcast(intent);
        }

        SharedPrefUtils shared = SharedPrefUtils.getDefaultSharedPreference(ContextUtils.getApplicationContext());
        // Example: a first visit finds no stored flag, reads false, and isNewUser becomes true;
        // onDestroy then stores true, so the next visit reads true and gets false.
        isNewUser = !shared.getBoolean("HAS_SHOW_AUTO_SPEED", false);
        try {
            JSONObject properties = new JSONObject();
            properties.put("activity_state", "展示网络加速动画");
            properties.put("is_new_user", isNewUser ? "是" : "否");
            SensorsDataAPI.sharedInstance().track("NewUserFlow", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isNewUser) {
            NewUserProcessTracker.startNewUserProcessTrack();
        }

        // 初始化信息流视频
        initResultFlowVideo();

        // Chosen here so that the later tap in speedClick has a file to play.
        mJsonFile = isCleanIdeaUser() ? CLEAN_JSON_FILE : SPEED_JSON_FILE;
        initActionBar();
        // Starts loading the full-screen ad now, so it has the whole scan to become ready before
        // showVideo shows it.
        preloadVideoAd();

        if (isNewUser) {
            // Set only on a first visit and written at once with commitImmediate.
            shared.putBoolean("IS_FIRST_SHOW_INTERSTITIAL", true);
            shared.commitImmediate();
        }

        // Paired with the LOAD event that onDestroy posts.
        EventBus.getDefault().post(new AdPreloadEvent("PRELOAD"));

        String title;
        if (isCleanIdeaUser()) {
            title = CLEAN_IDEA_TYPE;
        } else {
            // Uses the network type at init time: WiFi gives the first title, any other type gives
            // the second.
            title = NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI
                    ? "WiFi加速" : "网络加速";
        }
        mTitle.setText(title);
    }

    @OnClick({R.id.tv_speed})
    public void speedClick() {
        // Swaps the start button and image for the progress layout before the animation and the
        // list start.
        mSpeedTv.setVisibility(View.GONE);
        mLayoutSpeed.setVisibility(View.VISIBLE);
        mSpeedIv.setVisibility(View.GONE);
        lottieAnimationView.setAnimation(mJsonFile);
        lottieAnimationView.playAnimation();
        //初始化加速列表
        initSpeedRv();
    }

    /**
     * Picks the feed video slot for the result view: 1618 on a first visit, 1615 once
     * HAS_SHOW_AUTO_SPEED is stored; review mode skips it.
     */
    private void initResultFlowVideo() {
        if (isReview) {
            return;
        }
        String slotId = "1618";
        SharedPrefUtils shared = SharedPrefUtils.getDefaultSharedPreference(ContextUtils.getApplicationContext());
        boolean hadShowAuto = shared.getBoolean("HAS_SHOW_AUTO_SPEED", false);
        if (hadShowAuto) {
            slotId = "1615";
        }

        LogUtils.i("信息流广告位：" + slotId);

        wifiBoostResultView.setFlowVideoId(slotId);
    }

    private void initActionBar() {
        addStatusBarHeight();
    }

    /**
     * Pushes the back button down by the status bar height, because lazyInit makes the status bar
     * transparent and content draws beneath it; the layout params object is changed in place.
     */
    public void addStatusBarHeight() {
        //获取状态栏高度
        int statusHeight = BarUtils.getStatusBarHeight();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBack.getLayoutParams();
        lp.topMargin += statusHeight;
    }

    /**
     * The callback given to the adapter shows the result view unless the mini splash path is on;
     * outside review mode it then tracks the completion and schedules the video ad.
     */
    private void initSpeedRv() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DetectListAdapter adapter = new DetectListAdapter(getActivity(), () -> {
            //显示结果页

            if (!isShowMiniSplash){
                showWifiBoostResultView();
            }
            // In review mode the result view is the only outcome, with no tracking or ad
            // afterwards.
            if (isReview) {
                return;
            }
            try {
                JSONObject properties = new JSONObject();
                properties.put("activity_state", "展示加速完成页");
                properties.put("is_new_user", isNewUser ? "是" : "否");
                SensorsDataAPI.sharedInstance().track("NewUserFlow", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showVideo();
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Adds 8dp above and below every row, so neighbouring rows are 16dp apart.
                outRect.top = SizeUtils.dp2px(8);
                outRect.bottom = SizeUtils.dp2px(8);
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setData(getDetectItemList());
    }

    /**
     * Always returns three rows: a fixed first row, then two rows whose text depends on
     * isCleanIdeaUser and, for other users, on whether the network is WiFi. Each row gets 0 as its
     * third argument.
     */
    private List<DetectItem> getDetectItemList() {
        List<DetectItem> detectItemList = new ArrayList<>();
        detectItemList.add(new DetectItem("清理加速", "清理闲置内存", 0));
        String firstTitle;
        String firstContent;
        String secondTitle;
        String secondContent;
        if (isCleanIdeaUser()) {
            firstTitle = "清理垃圾信息";
            firstContent = "释放内存空间";
            secondTitle = "清理程序缓存";
            secondContent = "节省手机空间";
        } else {
            firstTitle = NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI
                    ? "WiFi信号增强" : "网络信号增强";
            firstContent = "防止信号频段干扰";
            secondTitle = "进入智能加速通道";
            secondContent = "常用应用专属加速";
        }
        detectItemList.add(new DetectItem(firstTitle, firstContent, 0));
        detectItemList.add(new DetectItem(secondTitle, secondContent, 0));
        return detectItemList;
    }

    private void showWifiBoostResultView() {
        wifiBoostResultView.setVisibility(View.VISIBLE);
        // The argument is true outside review mode and false inside it.
        wifiBoostResultView.showView(!isReview);
    }

    private void preloadVideoAd() {
        if(isReview){
            return;
        }
        // Same slot scheme as initResultFlowVideo: 1616 on a first visit, 1613 on later ones. Each
        // call builds a new worker and replaces mAdWorkerVideo.
        String slotId = "1616";
        SharedPrefUtils shared = SharedPrefUtils.getDefaultSharedPreference(ContextUtils.getApplicationContext());
        boolean hadShowAuto = shared.getBoolean("HAS_SHOW_AUTO_SPEED", false);
        if (hadShowAuto) {
            slotId = "1613";
        }
        if (DebugUtils.isDebug()) {
            LogUtils.i("全屏广告位：" + slotId);
        }
        SceneAdRequest request = new SceneAdRequest(slotId);
        mAdWorkerVideo = new PreLoadAdWorker(getActivity(), request, null, new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // 新用户回传广告 ecpm
                if (!isNewUser || mAdWorkerVideo == null) {
                    return;
                }
                AdInfo adInfo = mAdWorkerVideo.getAdInfo();
                if (adInfo != null) {
                    double ecpm = adInfo.getEcpm();
                    Log.e("XAX_NEW_VIDEO：", String.valueOf(ecpm));
                    SceneAdSdk.triggerBehavior(1022, String.valueOf(ecpm));
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                // The new-user show count is reported before checkShowMiniSplash opens the dialog.
                if (isNewUser) {
                    LogUtils.d("CallBackCode.NEW_USER_REWARDED_AD_SHOW_COUNT");
                    SceneAdSdk.triggerBehavior(1019, "1");
                }
                // 展示后弹出 mini 开屏弹窗
                checkShowMiniSplash();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (isNewUser) {
                    LogUtils.d("CallBackCode.NEW_USER_REWARDED_AD_CLICK_COUNT");
                    SceneAdSdk.triggerBehavior(1020, "1");
                }
            }

            // Every way out of the ad ends on the result view: directly, or through the mini
            // splash dialog's dismiss listener. A load that fails before the show is left to
            // the show, which then reports onAdShowFailed.
            @Override
            public void onAdFailed(String reason) {
                super.onAdFailed(reason);
                if (isSpeeding) {
                    return;
                }
                // 广告视频加载失败的时候加载 mini 广告
                if (isShowMiniSplash && checkShowMiniSplash()) {
                    mMiniSplashDialog.startLoadMiniSplash();
                } else {
                    showWifiBoostResultView();
                }
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                if (isShowMiniSplash && checkShowMiniSplash()) {
                    mMiniSplashDialog.startLoadMiniSplash();
                } else {
                    showWifiBoostResultView();
                }
            }

            @Override
            public void onRewardFinish() {
                super.onRewardFinish();

            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reuses the dialog that onAdShowed built; without the flag or a dialog, the
                // result view is shown here.
                if (isShowMiniSplash && mMiniSplashDialog != null) {
                    // 加载 mini 开屏广告
                    mMiniSplashDialog.startLoadMiniSplash();
                } else {
                    showWifiBoostResultView();
                }
            }
        });
        mAdWorkerVideo.preLoad();
    }

    /**
     * Each call builds and shows a new dialog. Closing it shows the result view. Returns false,
     * with no dialog, if the fragment is detached, the setting is off or there is no activity.
     */
    private boolean checkShowMiniSplash() {
        if (isDetached()) {
            return false;
        }
        if (!ServerConfig.getInstance().isSplashAfterVideo()) {
            return false;
        }
        if (getActivity() == null){
            return false;
        }
        //流量来源为 WiFi加速
        mMiniSplashDialog = new MiniSplashDialog(getActivity() ,"WiFi加速");
        // On this path, the dismiss listener is what brings up the result view.
        mMiniSplashDialog.setOnDismissListener(dialog -> showWifiBoostResultView());
        mMiniSplashDialog.show();
        return true;
    }

    /**
     * Builds a worker if none is held, then after 2500 ms tracks the start, clears isSpeeding and
     * shows the ad. isSpeeding is cleared before show, so failures reported after that go to the
     * dialog or the result view.
     */
    private void showVideo() {
        if (mAdWorkerVideo == null) {
            preloadVideoAd();
        }
        MainThreadUtils.runInUIThreadDelay(() -> {
            try {
                JSONObject properties = new JSONObject();
                properties.put("activity_state", "开始播放全屏视频广告") ;
                properties.put("is_new_user", isNewUser ? "是" : "否");
                SensorsDataAPI.sharedInstance().track("NewUserFlow", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            isSpeeding = false;
            mAdWorkerVideo.show(getActivity());
        }, 2500);
    }

    private boolean isCleanIdeaUser() {
        String userIdeaType = ServerConfig.getInstance().getUserIdeaType();
        // Example: a type equal to CLEAN_IDEA_TYPE gives true; null, empty or any other string
        // gives false.
        return !TextUtils.isEmpty(userIdeaType) && CLEAN_IDEA_TYPE.equals(userIdeaType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            JSONObject properties = new JSONObject();
            properties.put("activity_state", "加速完成页点击返回") ;
            properties.put("is_new_user", isNewUser ? "是" : "否");
            SensorsDataAPI.sharedInstance().track("NewUserFlow", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPrefUtils shared = SharedPrefUtils.getDefaultSharedPreference(ContextUtils.getApplicationContext());
        // Storing the flag here makes every later visit a returning one, which switches the ad
        // slots and turns off new-user tracking.
        shared.putBoolean("HAS_SHOW_AUTO_SPEED", true);
        shared.commitImmediate();
        EventBus.getDefault().post(new AdPreloadEvent("LOAD"));
    }
}
