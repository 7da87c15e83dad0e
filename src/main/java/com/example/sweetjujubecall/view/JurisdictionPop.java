/*
 * Full-screen popup that walks the user through several permission and settings screens, then
 * downloads the file at url. When the popup is shown, updateUI asks PermissionManager for three
 * states and sets each row's label and gradient background. Tapping a row marks it "已开启" at once
 * and opens the matching system page. The complete button closes the popup and either reopens the
 * access popup through SetPopupView or calls setVideoCall, which saves the downloaded file's path
 * with SPUtils. setAdvertisement loads a reward-video ad whose callbacks also start that download
 * and report success.
 */
package com.example.sweetjujubecall.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.permission.PermissionManager;
import com.example.sweetjujubecall.permission.PermissionUtil;
import com.example.sweetjujubecall.utils.SetPopupView;
import com.example.sweetjujubecall.utils.TTAdManagerHolder;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public class JurisdictionPop extends FullScreenPopupView {
    /**
     * Set only by onRewardVerify and read in onAdClose. It starts false, so closing the ad before
     * any verification arrives skips SetPopupView.setSuccess.
     */
    boolean mRewardVerify;
    /**
     * Holds the ad delivered to onRewardVideoAdLoad. setAdvertisement shows it only if the field
     * is non-null when its check runs, then clears it.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    @BindView(R.id.iv_toolbar_fanhui)
    ImageView ivToolbarFanhui;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_float)
    TextView tvFloat;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_lock_screen)
    TextView tvLockScreen;
    @BindView(R.id.tv_access_last_step_complete)
    TextView tvAccessLastStepComplete;
    /**
     * Download source for setVideoCall. It is also handed back to SetPopupView.openAccess whenever
     * the flow returns to the access popup.
     */
    String url;
    public JurisdictionPop(Context context,String url) {
        super(context);
        this.url=url;
    }

    /**
     * Refreshes the labels every time the popup is shown. onCreate has already bound the views by
     * then, so updateUI can use them.
     */
    @Override
    protected void onShow() {
        super.onShow();
        updateUI();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.access_last_step_activity;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        tvToolbarTitle.setVisibility(View.GONE);
    }
    /**
     * Each of the three rows shows "已开启" with no background when PermissionManager reports it
     * enabled, otherwise "开启" on the gradient drawable. The notification lines test the negated
     * result, which gives the same mapping. tvCall and tvLockScreen are not set here.
     */
    private void updateUI() {
        // 检查权限状态并更新
        tvPhone.setText(PermissionManager.getInstance().isSettingsEnabled(getContext()) ? "已开启" : "开启");
        tvFloat.setText(PermissionManager.getInstance().isFloatEnabled(getContext()) ? "已开启" : "开启");
        tvNotification.setText(!PermissionManager.getInstance().isNotificationEnabled(getContext()) ? "开启" : "已开启");
        tvPhone.setBackground(PermissionManager.getInstance().isSettingsEnabled(getContext()) ? null :  ContextCompat.getDrawable(getContext(), R.drawable.jianbian_zuoyou_fe6e84_to_e8304d_22dp));
        tvFloat.setBackground(PermissionManager.getInstance().isFloatEnabled(getContext()) ? null :  ContextCompat.getDrawable(getContext(), R.drawable.jianbian_zuoyou_fe6e84_to_e8304d_22dp));
        tvNotification.setBackground(!PermissionManager.getInstance().isNotificationEnabled(getContext())? ContextCompat.getDrawable(getContext(), R.drawable.jianbian_zuoyou_fe6e84_to_e8304d_22dp):null);

    }
    /**
     * Routes taps by view id. Each permission row is relabelled and cleared of its background
     * before its page opens, without waiting for the result. The casts to Activity require the
     * popup's context to be an Activity.
     */
    @OnClick({R.id.iv_toolbar_fanhui, R.id.tv_phone, R.id.tv_call, R.id.tv_lock_screen, R.id.tv_float, R.id.tv_notification, R.id.tv_access_last_step_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back arrow reopens the access popup with the same url, then closes this one.
            case R.id.iv_toolbar_fanhui:
                SetPopupView.openAccess(getContext(), url);
                dismiss();
                break;
            case R.id.tv_phone:
                tvPhone.setBackground(null);
                tvPhone.setText("已开启");
                PermissionManager.getInstance().requestSettings((Activity) getContext());
                break;
            case R.id.tv_float:
                tvFloat.setBackground(null);
                tvFloat.setText("已开启");
                PermissionManager.getInstance().openFloatSettings((Activity) getContext());
                break;
            case R.id.tv_notification:
                tvNotification.setBackground(null);
                tvNotification.setText("已开启");
                PermissionManager.getInstance().openNotificationSettings((Activity) getContext());
                break;
            case R.id.tv_call:
                tvCall.setBackground(null);
                tvCall.setText("已开启");
                PermissionUtil.jumpAutoStartPage(getContext());
                break;
            case R.id.tv_lock_screen:
                tvLockScreen.setBackground(null);
                tvLockScreen.setText("已开启");
                PermissionUtil.jumpPermissionPage(getContext());
                break;
            // The button is disabled before the popup closes, so repeated taps cannot rerun this
            // branch.
            case R.id.tv_access_last_step_complete:
                tvAccessLastStepComplete.setEnabled(false);
                dismiss();
                // The check reads the labels rather than PermissionManager, so a row tapped once
                // counts as enabled, and tvLockScreen is not included. Example: if tvFloat still
                // shows "开启", the user goes back to the access popup. If all four show "已开启", the
                // download starts.
                if (StringUtils.equals("开启", tvFloat.getText().toString())||StringUtils.equals("开启", tvNotification.getText().toString())||StringUtils.equals("开启", tvCall.getText().toString())||StringUtils.equals("开启", tvPhone.getText().toString())){
                    SetPopupView.openAccess(getContext(), url);
                }else {
                    setVideoCall();
                }
                break;
        }
    }

    /**
     * Does nothing when TTAdManagerHolder.get() is null. Otherwise it asks for a vertical reward
     * video at 1080x1920 for the fixed slot id. Results arrive through the listener below.
     */
    private void setAdvertisement() {
        if (TTAdManagerHolder.get() != null) {
            TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("946671805")
                    .setExpressViewAcceptedSize(1080, 1920)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtils.e("Callback --> " + "onError: " + code + ", " + message);
                }

                @Override
                public void onRewardVideoCached() {
                    LogUtils.e("Callback --> " + "onRewardVideoCached");
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                    LogUtils.e("Callback --> " + "onRewardVideoCached");
                    ttRewardVideoAd.showRewardVideoAd((Activity)getContext(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    LogUtils.e("Callback --> " + "onRewardVideoAdLoad");
                    mttRewardVideoAd = ad;
                    mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        // The download starts when the ad appears, not after the reward is
                        // verified.
                        @Override
                        public void onAdShow() {
                            setVideoCall();
                            LogUtils.d("Callback --> " + "rewardVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            LogUtils.d("Callback --> " + "rewardVideoAd bar click");
                        }

                        // setSuccess runs only if onRewardVerify reported true earlier on this
                        // popup instance.
                        @Override
                        public void onAdClose() {
                            LogUtils.d("Callback --> " + "rewardVideoAd close");
                            if (mRewardVerify){
                                SetPopupView.setSuccess(getContext());
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtils.d("Callback --> " + "rewardVideoAd complete");

                        }

                        @Override
                        public void onVideoError() {
                            LogUtils.e("Callback --> " + "rewardVideoAd error");

                        }

                        // Only rewardVerify is kept; the amount, name and error details are just
                        // logged.
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                            LogUtils.e("Callback --> " + logString);
                            mRewardVerify=rewardVerify;

                        }

                        @Override
                        public void onSkippedVideo() {
                            LogUtils.e("Callback --> " + "rewardVideoAd has onSkippedVideo");
                        }
                    });
                }


            });
            // Shows whatever ad the field holds when this line runs, then nulls the field so this
            // line cannot show the same ad again.
            if (mttRewardVideoAd != null) {
                LogUtils.d("Callback 1111111111111");
                mttRewardVideoAd.showRewardVideoAd((Activity)getContext(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                mttRewardVideoAd = null;
            }
        }

    }

    /**
     * Downloads url with OkGo into a file and, on success, stores its absolute path under
     * "video_path" in SPUtils, with true passed as the commit flag. setSuccess follows only when
     * the "isHide_all_ad" flag is true; otherwise nothing more happens here.
     */
    private void setVideoCall() {
        OkGo.<File>get(url)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        LogUtils.d("onSuccess",response.body());
                        String path = response.body().getAbsoluteFile().getAbsolutePath();
                        SPUtils.getInstance().put("video_path", path, true);
                        if (SPUtils.getInstance().getBoolean("isHide_all_ad")) {
                            SetPopupView.setSuccess(getContext());
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // After super.onError the failure is only logged; the download is not
                        // retried and the user sees nothing.
                        super.onError(response);
                        LogUtils.d("onError",response.getException());

                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        LogUtils.d("downloadProgress",progress.fraction);
                    }
                });
    }

}
