/*
 * Shows a full-screen reward video ad. The activity reads the AdPlanDto passed in the launching
 * intent under KEY_DATA and takes the current listener from RewardVideoListenerHolder. It then
 * adds a RewardVideoAdView built from both to the root layout. Closing always goes through finish,
 * which reports onAdClose to the listener, and AdPage callers reach it through closePage.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed.AdPage;
import com.obraren.sceneadsdk.base.BaseActivity;

import unnamed.AdStatusBarUtils;
import unnamed.RewardVideoAdEvents;

public class RewardVideoAdActivity extends BaseActivity
        implements AdPage {

    public static final String KEY_DATA = "key_data";
    /**
     * 广告业务逻辑回调
     */
    private RewardVideoAdEvents.Listener rewardVideoAdEventListener;
    private RewardVideoAdView mRewardVideoAdView;
    private AdPlanDto mAdPlanDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置透明状态栏
        AdStatusBarUtils.setTranslate(this);
        setContentView(R.layout.scenesdk_activity_reward_video_ad);

        ViewGroup root = findViewById(R.id.root);

        Intent intent = getIntent();
        // Without ad data the page finishes at once, and since the listener is still null, no
        // close is reported.
        if (intent != null && intent.getSerializableExtra(KEY_DATA) != null) {

            rewardVideoAdEventListener = RewardVideoListenerHolder.getDefault().peek();
            mAdPlanDto = (AdPlanDto) intent.getSerializableExtra(KEY_DATA);

            mRewardVideoAdView = new RewardVideoAdView(this);
            mRewardVideoAdView.setAdData(mAdPlanDto, rewardVideoAdEventListener);

            root.addView(mRewardVideoAdView);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the listener cleared here, any later finish call no longer reports onAdClose.
        rewardVideoAdEventListener = null;
        if (mRewardVideoAdView != null) {
            mRewardVideoAdView.onDestroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (rewardVideoAdEventListener != null) {
            rewardVideoAdEventListener.onAdClose();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public ViewGroup getContainerView() {
        // Hands out the window's decor view, not the root layout, so the container covers the
        // whole window.
        return (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
