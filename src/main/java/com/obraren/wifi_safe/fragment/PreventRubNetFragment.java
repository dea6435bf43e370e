/*
 * Screen for detecting devices on the current network. It stacks three views (ready, detecting,
 * finished) and switches between them by visibility, while model records the current state. A
 * fast-detect click moves to detecting only when WiFi is connected, and DetectingRubNetFinishView
 * calls onFinish to move to the finished state. When the fragment resumes in the finished state it
 * resets to ready, unless DetectRubNetFinishView has just called onChange. isChangeBg, injected
 * from the route arguments, gives all three views a gradient background.
 */
package com.obraren.wifi_safe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.base.utils.ToastHelper;
import com.obraren.business.utils.NetUtils;
import com.obraren.wifi_safe.R;
import com.obraren.wifi_safe.view.DetectRubNetFinishView;
import com.obraren.wifi_safe.view.DetectingRubNetFinishView;
import com.obraren.wifi_safe.view.ReadyDetectRubNetView;

import java.util.Objects;

@Route(path = "/wifi/PreventRubNetFragment")
public class PreventRubNetFragment extends BaseFragment implements DetectRubNetFinishView.OnChangeDeviceInfoListener,
        DetectingRubNetFinishView.OnFinishListener {

    @BindView(R.id.ready_detect_rubnet)
    ReadyDetectRubNetView mReadyDetectRubNetView;
    @BindView(R.id.detecting_rubnet)
    DetectingRubNetFinishView mDetectingRubNetFinishView;
    @BindView(R.id.detect_rubnet_finish)
    DetectRubNetFinishView mDetectRubNetFinishView;

    /**
     * The state values are distinct bit flags but are only compared for equality. The screen
     * starts in the ready state.
     */
    private int model = MODEL_READY;
    private static final int MODEL_READY = 0x0002;
    private static final int MODEL_DETECTING = 0x0004;
    private static final int MODEL_DETECT_FINISH = 0x0008;
    /**
     * 是否更换为渐变背景
     */
    @Autowired
    boolean isChangeBg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Autowired fields from the arguments, through PreventRubNetFragment$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prevent_rubnet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick methods through
        // PreventRubNetFragment_ViewBinding. It must run before the listener registrations below,
        // which dereference those fields.
        ButterKnife.bind(this, view);
        mDetectRubNetFinishView.registerChangeDeviceInfo(this);
        mDetectingRubNetFinishView.registerFinishListener(this);
        // Without an activity, or when isChangeBg is false, the views keep the backgrounds from
        // the layout.
        if (getActivity() == null) {
            return;
        }
        if (!isChangeBg) {
            return;
        }
        mReadyDetectRubNetView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_56afff_2_1673f0));
        mDetectingRubNetFinishView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_56afff_2_1673f0));
        mDetectRubNetFinishView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_56afff_2_1673f0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is spent by one resume, so only the return right after onChange keeps the
        // finished results on screen.
        if (isResumeFromInfoPage) {
            isResumeFromInfoPage = false; //从设备详情页面返回不做处理
            return;
        }
        // Any other resume in the finished state sends the user back to the ready view.
        if (MODEL_DETECT_FINISH == model) {
            showReadyMode();
        }
    }

    @OnClick(R.id.fast_detect)
    public void fast_detect() {
        // requireNonNull throws if the fragment has no context, so this handler relies on being
        // attached.
        if (NetUtils.isLinkWifi(Objects.requireNonNull(getContext()))) {
            showDetectingMode();
        } else {
            ToastHelper.showSingleToast(getContext(), "你还未连接WiFi");
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onFinish() {
        showDetectFinishMode();
    }

    /**
     * Hides only the finished view, which is the state it is entered from in onResume.
     */
    private void showReadyMode() {
        model = MODEL_READY;
        mReadyDetectRubNetView.setVisibility(View.VISIBLE);
        mDetectRubNetFinishView.setVisibility(View.GONE);
    }

    private void showDetectingMode() {
        model = MODEL_DETECTING;
        mReadyDetectRubNetView.setVisibility(View.GONE);
        mDetectingRubNetFinishView.setVisibility(View.VISIBLE);
    }

    private void showDetectFinishMode() {
        model = MODEL_DETECT_FINISH;
        mDetectingRubNetFinishView.setVisibility(View.GONE);
        mDetectRubNetFinishView.setVisibility(View.VISIBLE);
    }

    @Override
    public void firstInit() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Set by onChange and cleared by the next onResume.
     */
    private boolean isResumeFromInfoPage;

    @Override
    public void onChange() {
        isResumeFromInfoPage = true;
    }
}
