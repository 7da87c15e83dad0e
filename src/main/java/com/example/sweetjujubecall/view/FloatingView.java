/*
 * Full-screen incoming-call overlay: the constructor inflates the layout and wires the accept and
 * end buttons. show() adds that inflated view straight to the WindowManager and plays a looping
 * video from the stored video_path; hide() removes the view and clears the caller details. mShown
 * records whether the window was added, so hide() acts only once per show. Both buttons hide the
 * overlay first and then call the OnCallListener, if one is set.
 */
package com.example.sweetjujubecall.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.R;

public class FloatingView extends FrameLayout {

    private Context mContext;
    private View mView;

    //悬浮锁屏View布局
    private ImageView mAcceptView; //接电话
    private ImageView mEndCallView; //结束通话

    private TextView mNameView;

    private TextView mNumberView;

    private ImageView mHeadView;

    private WindowManager mWindowManager;
    private OnCallListener mListener;
    private boolean mShown = false;

    private VideoView mVideoView;

    public void setPerson(String name, String number) {
        Log.e("TAG", "来电人：" + name + "，来电号码：" + number);
        // Empty values leave the current text in place. hide() clears both fields, so after a
        // hide() the details must be set again.
        if (!TextUtils.isEmpty(name)) {
            mNameView.setText(name);
        }

        if (!TextUtils.isEmpty(number)) {
            mNumberView.setText(number);
        }

    }

    public void setHead(Drawable head) {
        // A null drawable keeps the current image.
        if (head != null) {
            mHeadView.setImageDrawable(head);
        }
    }

    public void setListener(OnCallListener listener) {
        mListener = listener;
    }

    public interface OnCallListener {
        public void onEnd();

        public void onGet();
    }

    public FloatingView(Context context) {
        super(context);
        mContext = context;
        // Inflated with no parent and never added to this FrameLayout; show() places mView in the
        // window itself with its own layout params.
        mView = LayoutInflater.from(context).inflate(R.layout.floating_view, null);
        mAcceptView = mView.findViewById(R.id.get_call);
        mEndCallView = mView.findViewById(R.id.end_call);
        mNameView = mView.findViewById(R.id.name_tv);
        mNumberView = mView.findViewById(R.id.number_tv);
        mHeadView = mView.findViewById(R.id.head_icon);

        mAcceptView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Because hide() runs first, the listener runs with the overlay already removed
                // and its text cleared.
                hide();
                if (mListener != null) {
                    mListener.onGet();
                }
            }
        });

        mEndCallView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hide();
                if (mListener != null) {
                    mListener.onEnd();
                }
            }
        });

        mWindowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);

        mVideoView = mView.findViewById(R.id.video_view);
        // Runs once the path set in show() has loaded; looping keeps the clip repeating until
        // hide() pauses it.
        mVideoView.setOnPreparedListener(mp -> {
                //循环播放
                mp.start();
                mp.setLooping(true);
        });
    }

    public  void show(){
        // The path is read on every show, so a newly stored video is picked up the next time the
        // overlay appears.
        String path = SPUtils.getInstance().getString("video_path");
        mVideoView.setVideoPath(path);
        mAcceptView.setVisibility(View.VISIBLE);
        mEndCallView.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is required from Android 8.0 (API 26); older releases use the
        // phone type, which, unlike the system overlay type, takes touches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0新特性
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and FLAG_SHOW_WHEN_LOCKED
        // lets the overlay appear over the lock screen; with MATCH_PARENT in both directions it
        // covers the whole screen.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 不能获取焦点
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED; // 锁屏时也显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        try {
            // If addView throws, including on a second show(), show() returns here: mShown keeps
            // its value and the video does not start.
            mWindowManager.addView(mView, params);
        } catch (Exception e) {
            return;
        }
        // The overlay is marked shown only after addView succeeds, so hide() never tries to remove
        // a view that was not added.
        mShown = true;
        mVideoView.start();
    }

    public void hide(){
        // Only acts while shown. If removeView throws, the error is ignored and the state is still
        // cleared.
        if (mShown) {
            try {
                mWindowManager.removeView(mView);
            } catch (Exception e) {
            }
            mShown = false;
            mNameView.setText("");
            mNumberView.setText("");
            mHeadView.setImageDrawable(null);
            // Pausing keeps the player; the next show() loads the path again.
            mVideoView.pause();
        }
    }
}
