/*
 * Video player view built on StandardGSYVideoPlayer with its own layout, a mute toggle and two
 * paid-content action buttons. Callers must supply the content bean and video URL through setBean
 * and setPictureVideoUrl before the bell or call button is tapped, because the click handlers read
 * both. Cover images are loaded from a URL or a resource and remembered, so the fullscreen copy
 * made by startWindowFullscreen shows the same cover. The thumbnail overlay is hidden only by the
 * surface callbacks, since setViewShowState drops every other request to hide it.
 */
package com.example.sweetjujubecall.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.activity.LoginActivity;
import com.example.sweetjujubecall.bean.RecommendMobileShowVideoListBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    private static final String TAG = EmptyControlVideo.class.getSimpleName();
    /**
     * Cover source remembered for the fullscreen copy; the URL wins over the resource id when both
     * are set, and an id of 0 means no resource.
     */
    private String mCoverOriginUrl;
    /**
     * Passed to SetPopupView.seeVideo by both action buttons.
     */
    String pictureVideoUrl;
    private ImageView mCoverImage;
    int mCoverOriginId = 0;
    int mDefaultRes;
    /**
     * Content item whose need_pay flag and id drive the action buttons; it stays null until
     * setBean is called.
     */
    private RecommendMobileShowVideoListBean.ResultBean bean;

    @BindView(R.id.iv_mute)
    public ImageView ivMute;
    @BindView(R.id.thumb)
    RelativeLayout thumb;
    @BindView(R.id.surface_container)
    FrameLayout surfaceContainer;
    @BindView(R.id.thumbImage)
    ImageView thumbImage;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_home_details_preview)
    public LinearLayout llHomeDetailsPreview;
    @BindView(R.id.ll_home_details_collection)
    public LinearLayout llHomeDetailsCollection;
    @BindView(R.id.ll_home_details_setWallpaper)
    public LinearLayout llHomeDetailsSetWallpaper;
    @BindView(R.id.ll_home_details_setBell)
    public LinearLayout llHomeDetailsSetBell;
    @BindView(R.id.rl_home_details_setCall)
    public RelativeLayout rlHomeDetailsSetCall;
    @BindView(R.id.iv_home_details_fish)
    public ImageView ivHomeDetailsFish;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.ll_set)
    public LinearLayout llSet;
    @BindView(R.id.tv_collection)
    public TextView tvCollection;
    @BindView(R.id.iv_call)
    ImageView ivCall;

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Binding runs after super.init so the views from getLayoutId's layout exist to be looked
        // up.
        ButterKnife.bind(this);
        mCoverImage = findViewById(R.id.thumbImage);
        // Shows the thumbnail layout for state -1, CURRENT_STATE_NORMAL and 7; in other states its
        // visibility is left to the superclass.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }


        // Flips the mute flag held by the GSYVideoManager singleton, so it applies to whatever
        // that manager plays, and swaps the icon to match.
        ivMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GSYVideoManager.instance().isNeedMute()) {
                    ivMute.setImageResource(R.mipmap.xiangqing_shengyin);
                    GSYVideoManager.instance().setNeedMute(false);

                } else {
                    ivMute.setImageResource(R.mipmap.xiangqing_jingyin);
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }
        });

        // Free items open the bell popup directly. For paid items, a user with no "user_id" in
        // SPUtils is sent to LoginActivity, a user with "is_vip" true is let through, and anyone
        // else gets the pay setting for the bean's id.
        llHomeDetailsSetBell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugUtils.d(TAG, "我在EmptyControlView.java中 need_pay:" + bean.isNeed_pay());
                LogUtils.d("1111111111111111", pictureVideoUrl, mTitle);
                if (!bean.isNeed_pay()) {
                    SetPopupView.seeVideo(getContext(), pictureVideoUrl, mTitle, "bell");
                } else {
                    if (!SPUtils.getInstance().contains("user_id")) {
                        v.getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        if (SPUtils.getInstance().getBoolean("is_vip")) {
                            SetPopupView.seeVideo(getContext(), pictureVideoUrl, mTitle, "bell");
                        } else {
                            SetPopupView.getPaySetting(context, bean.getId(), false);
                        }
                    }

                }
            }
        });
        // Uses the same gate as the bell button, but the popup gets an empty title and the
        // "video_call" type.
        rlHomeDetailsSetCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugUtils.d(TAG, "我在EmptyControlView.java中 need_pay:" + bean.isNeed_pay());
                if (!bean.isNeed_pay()) {
                    SetPopupView.seeVideo(getContext(), pictureVideoUrl, "", "video_call");
                } else {
                    if (!SPUtils.getInstance().contains("user_id")) {
                        v.getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        if (SPUtils.getInstance().getBoolean("is_vip")) {
                            SetPopupView.seeVideo(getContext(), pictureVideoUrl, "", "video_call");
                        } else {
                            SetPopupView.getPaySetting(context, bean.getId(), false);
                        }
                    }
                }
            }
        });
        // The show type is a static library setting, so full-screen scaling is shared by all
        // players rather than held by this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The three flags are cleared after super runs, so they override whatever super decided
        // for this move.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    public void setPictureVideoUrl(String pictureVideoUrl) {
        this.pictureVideoUrl = pictureVideoUrl;
    }

    public void setBean(RecommendMobileShowVideoListBean.ResultBean bean) {
        this.bean = bean;
    }

    /**
     * Glide takes the frame at 1000000 microseconds (one second) when the URL is a video, and
     * shows res both while loading and on error; nothing loads if the application context is null.
     */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        if (getContext().getApplicationContext() != null) {
            Glide.with(getContext().getApplicationContext())
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop()
                                    .error(res)
                                    .placeholder(res))
                    .load(url)
                    .into(mCoverImage);
        }
    }

    /**
     * Sets the resource directly without Glide; mDefaultRes is kept only so the fullscreen copy
     * gets the same arguments.
     */
    public void loadCoverImageBy(int originId, int res) {
        mCoverOriginId = originId;
        mDefaultRes = res;
        mCoverImage.setImageResource(originId);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The fullscreen player is a separate instance, so the cover is reapplied to it; the URL
        // source is preferred, and nothing is loaded if neither source was set.
        EmptyControlVideo emptyControlVideo = (EmptyControlVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        if (mCoverOriginUrl != null) {
            emptyControlVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        } else if (mCoverOriginId != 0) {
            emptyControlVideo.loadCoverImageBy(mCoverOriginId, mDefaultRes);
        }
        return emptyControlVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        EmptyControlVideo emptyControlVideo = (EmptyControlVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small-window copy has its start button hidden and its reference dropped.
        emptyControlVideo.mStartButton.setVisibility(GONE);
        emptyControlVideo.mStartButton = null;
        return emptyControlVideo;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Carries the fullscreen animation flag to the copy in addition to what super copies; both
        // players must be EmptyControlVideo, or the casts throw.
        super.cloneParams(from, to);
        EmptyControlVideo fromPlayer = (EmptyControlVideo) from;
        EmptyControlVideo toPlayer = (EmptyControlVideo) to;
        toPlayer.mShowFullAnimation = fromPlayer.mShowFullAnimation;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Hides the thumbnail once the surface reports an update; setVisibility is called directly
        // because setViewShowState would drop the hide.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        //GLSurfaceView和 mThumbImageViewLayout 做一个互斥 （保留一个）
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // For render types other than TEXTURE the thumbnail is hidden as soon as the surface
        // exists; with TEXTURE it waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
