/*
 * Builds the "my" tab. It shows a blurred header image, the cache size, and the user's nickname
 * and avatar, read from the SPUtils keys user_id, nickname and headimgurl. onResume refreshes the
 * sign-out button and the profile on every resume. onCreateAnimation also fills the profile when
 * an entering animation is created, gated by isGetData. onClick handles sign-out, login,
 * favourites, cache clearing, rating in an app market, and the privacy-policy page.
 */
package com.example.sweetjujubecall.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.activity.LoginActivity;
import com.example.sweetjujubecall.activity.NewShouCangActivity;
import com.example.sweetjujubecall.activity.WebActivity;
import com.example.sweetjujubecall.base.BaseFragment;
import com.example.sweetjujubecall.utils.BlurTransformation;
import com.example.sweetjujubecall.utils.CacheUtil;
import com.example.sweetjujubecall.utils.GlideUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.view.RemovePop;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 我的
 */
public class MainMyFragment extends BaseFragment {
    @BindView(R.id.iv_my_gaosi)
    ImageView ivMyGaosi;
    @BindView(R.id.ll_my_login)
    LinearLayout llMyLogin;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_my_remove)
    LinearLayout llMyRemove;
    @BindView(R.id.ll_my_good)
    LinearLayout llMyGood;
    @BindView(R.id.ll_my_about)
    LinearLayout llMyAbout;
    @BindView(R.id.tv_my_title)
    TextView tvMyTitle;
    @BindView(R.id.tv_my_remove)
    TextView tvMyRemove;
    @BindView(R.id.tv_sign_out)
    TextView tvSingOut;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String TAG = "MainMyFragment";
    private IWXAPI api;
    /**
     * Gates the profile fill in onCreateAnimation. Trace: it starts true, so an enter call fills
     * the profile and sets it false; a later exit call sets it back to true, so the next enter
     * fills again. onPause sets it false.
     */
    private boolean isGetData = true;

    @Override
    protected int getLayoutId() {
        return R.layout.main_my_fragment;
    }


    @Override
    protected void initData() {

        // Guards against a detached fragment, where requireContext would throw.
        if (getContext() != null) {
            Glide.with(this.requireContext())
                    .load(R.mipmap.lingsheng_lunbo)
                    .apply(RequestOptions.bitmapTransform(
                            new BlurTransformation(getContext(), 25, 3)))
                    .into(ivMyGaosi);
        }

        //获取缓存
        try {
            // Errors while measuring the cache are only printed, and the label keeps its previous
            // text.
            tvMyRemove.setText(CacheUtil.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        //onCreateAnimation方法在fragment出现和隐藏时都会被调用，所以需要这个参数过滤
        if (enter && isGetData) {
            isGetData = false;
            // This path tests only whether the key exists, while onResume also requires the stored
            // value to be non-empty.
            if (SPUtils.getInstance().contains("user_id")) {
                tvName.setText(SPUtils.getInstance().getString("nickname"));
                GlideUtils.loadImageCircle(getContext(), ivImage, SPUtils.getInstance().getString("headimgurl"));
            }

        } else {
            isGetData = true;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing or empty user_id hides sign-out. Name and avatar are replaced only by
        // non-empty stored values, so blank preferences leave the current text and image in place.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("user_id"))) {
            tvSingOut.setVisibility(View.VISIBLE);
            String nickname = SPUtils.getInstance().getString("nickname");
            if (!TextUtils.isEmpty(nickname)) {
                tvName.setText(nickname);
            }
            String headimgurl = SPUtils.getInstance().getString("headimgurl");
            if (!TextUtils.isEmpty(headimgurl)) {
                GlideUtils.loadImageCircle(getContext(), ivImage, headimgurl);
            }
        } else {
            tvSingOut.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_sign_out, R.id.ll_my_login, R.id.ll_my_collection, R.id.ll_my_remove, R.id.ll_my_good, R.id.ll_my_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_out:
                // Only user_id is removed; the profile checks elsewhere in this class key on
                // user_id, so the stored nickname and avatar are no longer shown after this.
                SPUtils.getInstance().remove("user_id");
                ActivityUtils.finishAllActivities();
                //退出登录
                break;
            case R.id.ll_my_login:
                //登录
                if (!SPUtils.getInstance().contains("user_id")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.ll_my_collection:
                //收藏
                if (!SPUtils.getInstance().contains("user_id")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    //我的收藏
                    startActivity(new Intent(getContext(), NewShouCangActivity.class));
                }
                break;
            case R.id.ll_my_remove:
                //缓存
                RemovePop removePop = new RemovePop(getContext());
                // On confirm, clears all cache, re-reads the total size into the label, and then
                // closes the popup.
                removePop.setItemClick(new RemovePop.ItemClick() {
                    @Override
                    public void Item() {
                        CacheUtil.clearAllCache(getContext());
                        //获取缓存
                        try {
                            tvMyRemove.setText(CacheUtil.getTotalCacheSize(getContext()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        removePop.dismiss();
                    }
                });

                new XPopup.Builder(getContext())
                        .asCustom(removePop)
                        .show();
                break;
            case R.id.ll_my_good:
                //好评
                Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("未找到应用市场");
                }
                break;

            case R.id.ll_my_about:
                //关于我们
                Bundle bundle = new Bundle();
                // WebActivity receives the page title and the privacy-policy URL as extras under
                // the keys "title" and "url".
                bundle.putString("title", "隐私政策");
                bundle.putString("url", MyUrl.PRIVACY_POLICY);
                ActivityUtils.startActivity(bundle, WebActivity.class);
                break;
        }
    }
}
