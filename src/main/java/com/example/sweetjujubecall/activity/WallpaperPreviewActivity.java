/*
 * Loads the image at the "picture" extra into ivImage with GlideUtils once the screen starts. The
 * fish icon closes the screen, and the set button passes the same URL to SetPopupView.seeVideo.
 */
package com.example.sweetjujubecall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.utils.GlideUtils;
import com.example.sweetjujubecall.utils.SetPopupView;

/**
 * Full-screen preview of one still wallpaper, the URL in the "picture" extra. Its button sets it as
 * wallpaper the way the wallpaper pages do.
 */
public class WallpaperPreviewActivity extends BaseActivity {
    /**
     * Fields bound by ButterKnife from the layout ids in each annotation; the two click targets
     * are also routed to onClick.
     */
    @BindView(R.id.iv_wallpaper_preview_fish)
    ImageView ivWallpaperPreviewFish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_wallpaper_preview_setWallpaper)
    RelativeLayout rlWallpaperPreviewSetWallpaper;
    @BindView(R.id.iv_image)
    ImageView ivImage;

    /**
     * Kept so the set button passes on exactly the URL that was shown.
     */
    String picture;

    @Override
    protected int getLayoutId() {
        return R.layout.wallpaper_preview_activity;
    }

    @Override
    protected void initData() {
        picture = getIntent().getStringExtra("picture");
        GlideUtils.loadImageView(this, ivImage, picture);
    }

    @OnClick({R.id.iv_wallpaper_preview_fish, R.id.rl_wallpaper_preview_setWallpaper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wallpaper_preview_fish:
                finish();
                break;
            case R.id.rl_wallpaper_preview_setWallpaper:
                // The second argument is an empty string and the last one is "wallpaper".
                SetPopupView.seeVideo(this, picture, "", "wallpaper");
                break;
        }
    }
}
