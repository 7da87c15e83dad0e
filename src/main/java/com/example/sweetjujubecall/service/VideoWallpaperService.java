/*
 * Each engine owns one MediaPlayer for the life of its surface. It is built, fed the stored path,
 * prepared and started when the surface appears. It pauses and resumes with visibility, and it is
 * released when the surface goes away. A null player means there is nothing to play, and every
 * callback checks for that.
 */
package com.example.sweetjujubecall.service;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

/**
 * Live wallpaper chosen through SeeVideoPop: it plays, looping and muted, the video file whose
 * path is stored under "video_wallpaper", and pauses while the wallpaper is hidden.
 */
public class VideoWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    /**
     * The system may run several engines at once, for example a preview and the set wallpaper, and
     * each has its own player.
     */
    class VideoEngine extends Engine {
        private MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            mediaPlayer = new MediaPlayer();
            // The surface is attached before prepare, so decoded frames go straight to the
            // wallpaper.
            mediaPlayer.setSurface(holder.getSurface());
            mediaPlayer.setLooping(true);
            // Volume 0 on both channels mutes the left and the right.
            mediaPlayer.setVolume(0, 0);
            try {
                // The path is read only here. A newly stored path takes effect the next time a
                // surface is created.
                mediaPlayer.setDataSource(SPUtils.getInstance().getString("video_wallpaper"));
                // prepare is synchronous and blocks until the file is ready to play.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                // The stored file is gone or unreadable: the wallpaper stays blank.
                LogUtils.e("VideoWallpaperService", e);
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Null after a failed load or after the surface is destroyed.
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The null check stops a second release when the load had already failed.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
