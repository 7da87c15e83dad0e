/*
 * Plays one video full-screen on a loop, with its cover image, using the "Cover_url" and
 * "Video_url" extras and an optional "bean" extra from the launching intent. Two buttons hand the
 * same video URL to SetPopupView.seeVideo, one to set it as a wallpaper and one to set it for
 * calls. The shared GSYVideoManager is paused and resumed with the screen, and the player is
 * released when the screen is destroyed.
 */
package com.example.sweetjujubecall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.bean.RecommendMobileShowVideoListBean;
import com.example.sweetjujubecall.utils.EmptyControlVideo;
import com.example.sweetjujubecall.utils.SetPopupView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class HomeDetailsBrowseActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_home_details_browse_setWallpaper)
    RelativeLayout rlHomeDetailsBrowseSetWallpaper;
    @BindView(R.id.rl_home_details_browse_setCall)
    RelativeLayout rlHomeDetailsBrowseSetCall;
    @BindView(R.id.video_player)
    EmptyControlVideo videoPlayer;

    boolean state;

    String cover_url;
    String video_url;

    @Override
    protected int getLayoutId() {
        return R.layout.home_details_browse_activity;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras both URLs stay null and are still passed to the player below.
        if (extras != null) {
            cover_url = extras.getString("Cover_url");
            video_url = extras.getString("Video_url");
        }
        // Adjusts the player's own overlay: no toolbar padding, the mute icon and the settings row
        // hidden, and the icon shown instead acting as a close button.
        videoPlayer.toolbar.setPadding(0,0,0,0);
        videoPlayer.ivMute.setVisibility(View.GONE);
        videoPlayer.ivHomeDetailsFish.setVisibility(View.VISIBLE);
        videoPlayer.llSet.setVisibility(View.GONE);
        videoPlayer.ivHomeDetailsFish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoPlayer.setLooping(true);
        videoPlayer.loadCoverImage(cover_url,R.drawable.picture_image_placeholder);
        // The bean is applied only when the key is present, and the stored Serializable must be a
        // ResultBean or the cast throws.
        if (extras != null && extras.containsKey("bean")) {
            videoPlayer.setBean((RecommendMobileShowVideoListBean.ResultBean) extras.getSerializable("bean"));
        }
        // Playback starts only when setUp reports success, so a rejected URL leaves just the cover
        // showing.
        if (videoPlayer.setUp(video_url, true, null)) {
            videoPlayer.startPlayLogic();
        }
    }


    /**
     * Both buttons pass the same URL and an empty string, and only the last argument picks the
     * target.
     */
    @OnClick({R.id.rl_home_details_browse_setWallpaper, R.id.rl_home_details_browse_setCall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_home_details_browse_setWallpaper:
                SetPopupView.seeVideo(HomeDetailsBrowseActivity.this, video_url, "", "video_wallpaper");
                break;
            case R.id.rl_home_details_browse_setCall:
                SetPopupView.seeVideo(HomeDetailsBrowseActivity.this, video_url, "", "video_call");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the shared manager stops the sound when the screen is hidden, and onResume
        // continues from the same point.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player only if it is still the one playing; a screen below that has
        // started its own video keeps it.
        videoPlayer.release();
    }
}
