/*
 * Shows the user's collected ringtones in a vertical list and plays them through a bottom mini
 * player with a seek bar and play, pause, next and previous buttons. initData creates a first
 * MediaPlayer, requests the collection list and fills the adapter, or shows the empty placeholder.
 * Tapping an item with type "all" stores the list and index and calls newStartPlay. newStartPlay
 * stops current playback and MainBellFragment's, replaces the player, prepares it asynchronously,
 * and starts a Timer that polls progress every 50 ms. Next, previous and track completion move the
 * shared position index with wrap-around. onDestroy cancels the timer, releases the player and
 * calls MainBellFragment.startPlay.
 */
package com.example.sweetjujubecall.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.NewHomeAdapter;
import com.example.sweetjujubecall.adapter.NewShouCangAdapter;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.bean.NewHomeBean;
import com.example.sweetjujubecall.bean.ShouCangBean;
import com.example.sweetjujubecall.fragment.MainBellFragment;
import com.example.sweetjujubecall.utils.SetPopupView;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewShouCangListActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_fanhui)
    ImageView ivToolbarFanhui;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;
    @BindView(R.id.zanwu)
    RelativeLayout zanwu;
    @BindView(R.id.songName)
    TextView songName;
    @BindView(R.id.singerName)
    TextView singerName;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.bar_pause)
    ImageView bar_pause;
    @BindView(R.id.bar_play)
    ImageView bar_play;
    @BindView(R.id.bar_next)
    ImageView bar_next;
    @BindView(R.id.bar_up)
    ImageView bar_up;
    @BindView(R.id.ll_music)
    LinearLayout ll_music;
    /**
     * Static and replaced by a new instance on each newStartPlay, and released in onDestroy. Every
     * callback reads this field, not a captured reference.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * The list that position indexes into. It is filled by the network response and overwritten by
     * the list an item click passes in.
     */
    List<NewHomeBean.ResultBean> recommendRingToneListBeans;
    /**
     * Index of the current track. It wraps at both ends, e.g. with 4 tracks, next from 3 gives 0
     * and previous from 0 gives 3.
     */
    public int position;
    private Timer timer;
    private boolean isSeekBarChanging;//互斥变量，防止进度条和定时器冲突。
    private boolean flag = true;
    NewShouCangAdapter newShouCangAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_shou_cang_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // A player exists before any track is chosen, so stopPlaying, newStartPlay and onDestroy
        // can call isPlaying and release on it.
        mediaPlayer = new MediaPlayer();
        tvToolbarTitle.setText("铃声收藏");
        getHotSearchList();

        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        // The mini player stays hidden until newStartPlay shows it.
        ll_music.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvCollection.setLayoutManager(manager);
        newShouCangAdapter = new NewShouCangAdapter(getApplicationContext(), new NewShouCangAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(NewHomeBean.ResultBean resultBean, List<NewHomeBean.ResultBean> recommendRingToneListBeans, int position, String type) {
                // The adapter reports a type with each click. "all" starts playback at the clicked
                // index, and "sz" opens SetPopupView.seeVideo with the audio URL, the title and
                // "bell". Any other type toggles collection: it calls unDigg when
                // NewHomeAdapter.sflag is true and digg otherwise.
                if (type.equals("all")) {
                    NewShouCangListActivity.this.recommendRingToneListBeans = recommendRingToneListBeans;
                    NewShouCangListActivity.this.position = position;
                    NewShouCangListActivity.this.newStartPlay();
                } else if (type.equals("sz")) {
                    SetPopupView.seeVideo(getApplicationContext(), resultBean.getAudio_url(), resultBean.getTitle(), "bell");
                } else {
                    if (NewHomeAdapter.sflag) {
                        qxshouCang(resultBean.getId());
                    } else {
                        shouCang(resultBean.getId());
                    }
                }
            }
        }, "2");
        rvCollection.setAdapter(newShouCangAdapter);
    }

    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // While this is true, the timer tasks skip setProgress so they don't move the thumb
            // under the user's finger.
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            // Progress is in milliseconds because onPrepared set the bar's maximum to the track
            // duration, so seekTo can use it directly.
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    /**
     * Sends a GET to diggMusic with music_id as a decimal string, logs the raw response and parses
     * it into ShouCangBean.
     */
    private void shouCang(int id) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("music_id", "" + id);
        OkGoUtils.excuteGet(MyUrl.diggMusic, stringHashMap, 1, new StrCallback() {
            @Override
            public void requestOk(String s) {
                Log.d("收藏", s);
                ShouCangBean shouCangBean = FastJsonUtils.getModel(s, ShouCangBean.class);
                if (shouCangBean.isSuccess()) {
                }
            }

            @Override
            public void requestError(String result, String errMsg) {
            }
        });
    }

    /**
     * Same request shape as shouCang, but to unDiggMusic.
     */
    private void qxshouCang(int id) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("music_id", "" + id);
        OkGoUtils.excuteGet(MyUrl.unDiggMusic, stringHashMap, 1, new StrCallback() {
            @Override
            public void requestOk(String s) {
                Log.d("收藏", s);
                ShouCangBean shouCangBean = FastJsonUtils.getModel(s, ShouCangBean.class);
                if (shouCangBean.isSuccess()) {

                }
            }

            @Override
            public void requestError(String result, String errMsg) {

            }
        });
    }


    @OnClick({R.id.iv_toolbar_fanhui, R.id.bar_pause, R.id.bar_play, R.id.bar_next, R.id.bar_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_fanhui:
                finish();
                break;
            case R.id.bar_pause:
                //暂停音乐
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    bar_pause.setVisibility(View.INVISIBLE);
                    bar_play.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bar_play:
                //播放音乐
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    //更新进度条
                    bar_pause.setVisibility(View.VISIBLE);
                    bar_play.setVisibility(View.INVISIBLE);
                    // Restarts polling at delay 0 with a 50 ms period. The old timer was already
                    // cancelled by pause or stopPlaying.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        //线程不能操作控件需要借助runOnUiThread
                        Runnable updateUI = new Runnable() {
                            @Override
                            public void run() {

                            }
                        };

                        @Override
                        public void run() {
                            if (!isSeekBarChanging) {
                                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                runOnUiThread(updateUI);
                            }
                        }
                    }, 0, 50);
                }
                break;
            case R.id.bar_next:
                // Wraps to the first track after the last, e.g. size 3 with position 2 gives 0.
                if (position == recommendRingToneListBeans.size() - 1) {
                    position = 0;
                } else {
                    position++;
                }
                // selectPosition plus notifyDataSetChanged moves the adapter's highlight to the
                // new track before playback restarts.
                newShouCangAdapter.selectPosition = position;
                newShouCangAdapter.notifyDataSetChanged();
                newStartPlay();
                break;
            case R.id.bar_up:
                // Wraps to the last track before the first, e.g. position 0 with size 3 gives 2.
                if (position == 0) {
                    position = recommendRingToneListBeans.size() - 1;
                } else {
                    position--;
                }
                newShouCangAdapter.selectPosition = position;
                newShouCangAdapter.notifyDataSetChanged();
                newStartPlay();
                break;
        }
    }

    /**
     * 铃声收藏
     */
    private void getHotSearchList() {
        // The request sends no parameters.
        HashMap<String, String> stringHashMap = new HashMap<>();
        OkGoUtils.excuteGet(MyUrl.getMusicDiggInfo, stringHashMap, 1, new StrCallback() {
            @Override
            public void requestOk(String s) {
                NewHomeBean newHomeBean = FastJsonUtils.getModel(s, NewHomeBean.class);
                // The list is touched only on a successful response. A failed parse result or a
                // request error leaves the current list and visibility as they were.
                if (newHomeBean.isSuccess()) {
                    recommendRingToneListBeans = newHomeBean.getResult();
                    // A null or empty result clears the adapter and swaps the list for the
                    // placeholder.
                    if (recommendRingToneListBeans != null && recommendRingToneListBeans.size() > 0) {
                        newShouCangAdapter.setData(recommendRingToneListBeans);
                        zanwu.setVisibility(View.GONE);
                        rvCollection.setVisibility(View.VISIBLE);
                    } else {
                        newShouCangAdapter.clearData();
                        zanwu.setVisibility(View.VISIBLE);
                        rvCollection.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void requestError(String result, String errMsg) {

            }
        });
    }

    public void newStartPlay() {
        // Cancels the timer, pauses this player and calls MainBellFragment.stopPlaying before the
        // new track starts.
        stopPlaying();
        MainBellFragment.stopPlaying();
        ll_music.setVisibility(View.VISIBLE);
        bar_play.setVisibility(View.INVISIBLE);
        bar_pause.setVisibility(View.VISIBLE);
        // Title and singer come from the entry at position, so position must be within the current
        // list.
        songName.setText(recommendRingToneListBeans.get(position).getTitle());
        singerName.setText(recommendRingToneListBeans.get(position).getSinger());

        try {
            // A new player for each track. The previous one, paused by stopPlaying() above, is
            // released first.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(recommendRingToneListBeans.get(position).getAudio_url());// 音源
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置类型
            mediaPlayer.setLooping(false); //设置是否循环播放
            // Starting waits for onPrepared, because prepareAsync returns before loading ends. The
            // maximum becomes the duration in ms, e.g. 30000 for a 30 s track, which matches
            // getCurrentPosition's units.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    //装载完毕，设置进度条最大值并开始播放
                    seekBar.setMax(mediaPlayer.getDuration());
                    mediaPlayer.start();
                }
            });
            //异步装载媒体资源
            mediaPlayer.prepareAsync();
            // stopPlaying has already cleared the timer. This check keeps a single timer running
            // if that changes.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            //更新进度条
            timer = new Timer();
            // Polls every 50 ms from time 0, about 600 updates for a 30 s track. It reads the
            // player field each run, so it follows the newest player.
            timer.schedule(new TimerTask() {

                Runnable updateUI = new Runnable() {
                    @Override
                    public void run() {

                    }
                };

                @Override
                public void run() {
                    //播放时实时获取MediaPlayer的播放进度，每50毫秒更新一次进度条。
                    if (!isSeekBarChanging) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        runOnUiThread(updateUI);
                    }
                }
            }, 0, 50);
            // On completion it advances with the same wrap as next and calls newStartPlay again,
            // so the list plays round continuously.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer arg0) {
                    if (position == recommendRingToneListBeans.size() - 1) {
                        position = 0;
                    } else {
                        position++;
                    }
                    newShouCangAdapter.selectPosition = position;
                    newShouCangAdapter.notifyDataSetChanged();
                    newStartPlay();
                }
            });
        } catch (IOException e) {
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before release so no task calls getCurrentPosition on a released
        // player.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopPlaying();
        mediaPlayer.release();
        // Hands playback back to MainBellFragment once this screen is gone.
        MainBellFragment.startPlay();
    }

    public void stopPlaying() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Pauses only when playing, so calling it on an idle or never-started player just resets
        // the buttons.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        bar_pause.setVisibility(View.INVISIBLE);
        bar_play.setVisibility(View.VISIBLE);
    }
}
