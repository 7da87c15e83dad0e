// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), its player view: it decodes and draws nothing.
// It inflates the subclass's layout into itself, records the url, title and looping flag, and keeps
// the state (set up, playing, paused, released) that the app and GSYVideoManager change.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    // -1 until setUp
    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mTitle;
    protected boolean mLooping;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected View mThumbImageViewLayout;
    protected View mStartButton;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mShowFullAnimation;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        inflate(context, getLayoutId(), this);
        mThumbImageViewLayout = findViewByName("thumb");
        mStartButton = findViewByName("start");
    }

    // the layout is the app's, so its views are found by id name; null when it has none of that name
    private View findViewByName(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /** Plays this player's url: the one playing before stops, and the manager reports this one's tag and position. */
    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.getCurrentPlayer() != null && manager.getCurrentPlayer() != this) {
            manager.getCurrentPlayer().release();
        }
        manager.setCurrentPlayer(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        mCurrentState = CURRENT_STATE_PLAYING;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    public void release() {
        mCurrentState = CURRENT_STATE_NORMAL;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.getCurrentPlayer() == this) {
            manager.setCurrentPlayer(null);
            manager.setPlayTag("");
            manager.setPlayPosition(-22);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public String getUrl() {
        return mUrl;
    }

    // no touch gestures here
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    // the player keeps its place: no full-screen window or small window is opened
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return this;
    }

    // only called when another player takes over this one's window, which never happens here
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
    }

    // nothing is drawn on a surface
    public void onSurfaceUpdated(Surface surface) {
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
