/*
 * Hosts the ringtone home tab: it fetches the category names, builds one child page per name
 * behind a MagicIndicator tab strip, and drives a bottom player bar for single tracks. Callers set
 * the public recommendRingToneListBeans, position and newHomeAdapter, then call newStartPlay.
 * Next, previous and track completion all move position around that list, wrapping at both ends,
 * and call newStartPlay again. A shared static MediaPlayer and Timer let the static stopPlaying
 * and startPlay act from anywhere. The timer pushes the playback position into the seek bar every
 * 50 ms unless isSeekBarChanging shows the user is dragging.
 */
package com.example.sweetjujubecall.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.activity.BellOtherSearchActivity;
import com.example.sweetjujubecall.adapter.BellOtherAdapter;
import com.example.sweetjujubecall.adapter.NewHomeAdapter;
import com.example.sweetjujubecall.adapter.VpAdapter;
import com.example.sweetjujubecall.base.BaseFragment;
import com.example.sweetjujubecall.bean.NewHomeBean;
import com.example.sweetjujubecall.bean.RecommendRingToneCategoryListBean;
import com.example.sweetjujubecall.utils.LinePagerIndicator;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.example.sweetjujubecall.view.NoScrollViewPager;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 首页  -  铃声页面
 */
public class MainBellFragment extends BaseFragment {

    /**
     * Static, so the static stopPlaying and startPlay act on it, also before the tab is first shown.
     * newStartPlay replaces it with a new instance for every track.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();//静态的媒体播放器
    /**
     * Null when no progress updates run; pausing, playFailed, stopPlaying and onDestroy each
     * cancel it and set it back to null.
     */
    private static Timer timer;
    private static boolean isSeekBarChanging;//互斥变量，防止进度条定时器与滑动冲突
    public static int clicklogin = 1;
    public static int clickid;

    @BindView(R.id.tv_main_bell_content)
    TextView tvMainBellContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_main_bell)
    MagicIndicator magicMainBell;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    private List<Fragment> fragments;//集合 - 存放fragment

    @BindView(R.id.ll_music)
    LinearLayout ll_music;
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

    BellOtherAdapter mBellOtherAdapter;
    public NewHomeAdapter newHomeAdapter;
    /**
     * Index into recommendRingToneListBeans of the track in the bar, kept within 0 to size-1 by
     * the wraparound in onClick and onCompletion.
     */
    public int position;
    /**
     * Must be set and non-empty, together with newHomeAdapter, before newStartPlay or the next and
     * previous buttons are used, since all of them index into it.
     */
    public List<NewHomeBean.ResultBean> recommendRingToneListBeans;
    private List<String> bellList;
    private VpAdapter vpAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.main_bell_fragment;
    }

    @Override
    protected void initData() {
        // Created up front so that seekTo, isPlaying and pause have an instance before any track
        // is chosen. The player bar stays hidden until newStartPlay shows it. The one it replaces
        // has no track and is released.
        mediaPlayer.release();
        mediaPlayer=new MediaPlayer();
        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        recommendRingToneCategoryListBean();
        ll_music.setVisibility(View.GONE);

    }

    int type = -1;
    /**
     * 推荐的类别
     */
    private void recommendRingToneCategoryListBean() {
        String url = MyUrl.RECOMMEND_RING_TONE_CATEGORY_LIST;
        // Pages are built only when the response arrives; on error nothing is built, so the tab
        // strip and pager stay empty.
        OkGoUtils.excuteGet(url, null, 1, new StrCallback() {
            @Override
            public void requestOk(String response) {
                RecommendRingToneCategoryListBean model = FastJsonUtils.getModel(response, RecommendRingToneCategoryListBean.class);
                bellList = model.getResult();
                fragments = new ArrayList<>();
                // One page per category name, and index 0 gets BellNewFragment: for ["a","b","c"]
                // the pages are BellNewFragment("a"), BellOtherFragment("b") and
                // BellOtherFragment("c"). Each page receives this fragment.
                for (int i = 0; i < bellList.size(); i++) {
                    if (i == 0) {
                        fragments.add(new BellNewFragment(bellList.get(0), MainBellFragment.this));
                    } else {
                        fragments.add(new BellOtherFragment(bellList.get(i), MainBellFragment.this));
                    }
                }
                // Runs after bellList is set, because initMagicIndicator reads bellList.get(0) and
                // takes its tab count and titles from the list.
                initMagicIndicator();

                //设置viewPager
                vpAdapter = new VpAdapter(getChildFragmentManager(), fragments);
                viewPager.setAdapter(vpAdapter);
                // Marks the first tab on the indicator directly, because moving the pager to the
                // page it already shows need not fire a page-change callback.
                magicMainBell.onPageSelected(0);
                viewPager.setCurrentItem(0);
            }

            @Override
            public void requestError(String code, String message) {

            }
        });

    }

    private void initMagicIndicator() {
        // Posts the first category name under the bus tag "lingshengweizhi"; with an empty
        // category list this get(0) throws IndexOutOfBoundsException.
        BusUtils.post("lingshengweizhi",bellList.get(0));
        magicMainBell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zhu_beijing));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.5f);       //设置轴 - 0.5在中心
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard gives zero tabs if the navigator asks before bellList is filled.
                return bellList == null ? 0 : bellList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(bellList.get(index));
                // Normal and selected colours are the same, so only the line indicator shows which
                // tab is current.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.white));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);//默认加粗
                //点击
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; the indicator follows through the
                        // ViewPagerHelper binding below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setEndInterpolator(new DecelerateInterpolator(1.4f));
                indicator.setGradualChangeColors(ContextCompat.getColor(getContext(), R.color.color_E8304D), ContextCompat.getColor(getContext(), R.color.color_FE6E84));
                return indicator;
            }
        });
        magicMainBell.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swipes move the
        // highlighted tab.
        ViewPagerHelper.bind(magicMainBell, viewPager);//绑定viewPager
    }



    @OnClick({R.id.tv_main_bell_content, R.id.bar_pause, R.id.bar_play, R.id.bar_next, R.id.bar_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_main_bell_content:
                //搜索
                startActivity(new Intent(getContext(), BellOtherSearchActivity.class));
                break;
            case R.id.bar_pause:
                // Pausing keeps the track and its position; the timer is dropped so the seek bar
                // stops moving until play is pressed.
                if (mediaPlayer!=null){
                    mediaPlayer.pause();
                    if (timer!=null){
                        timer.cancel();
                        timer = null;
                    }
                    bar_pause.setVisibility(View.INVISIBLE);
                    bar_play.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bar_play:
                if (mediaPlayer!=null){
                    // Resumes the current player and starts a fresh progress timer like the one in
                    // newStartPlay.
                    mediaPlayer.start();
                    bar_pause.setVisibility(View.VISIBLE);
                    bar_play.setVisibility(View.INVISIBLE);
                    timer=new Timer();
                    timer.schedule(new TimerTask() {
                        Runnable updateUI = new Runnable() {
                            @Override
                            public void run() {
                            }
                        };
                        @Override
                        public void run() {
                            // Skipped while the user drags, so the timer does not pull the thumb
                            // back under the finger.
                            if (!isSeekBarChanging){
                                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                HttpUtils.runOnUiThread(updateUI);
                            }
                        }
                    },0,50);//每隔50毫秒执行一次
                }
                break;
            case R.id.bar_next:
                // Wraps forward: with 5 tracks, position 4 becomes 0, otherwise it grows by one.
                if (position==recommendRingToneListBeans.size()-1){
                    position=0;
                }else{
                    position++;
                }
                // Tells the list adapter which row is playing, so the list highlights the same
                // track as the bar.
                newHomeAdapter.selectPosition=position;
                newHomeAdapter.notifyDataSetChanged();
                newStartPlay();
                break;
            case R.id.bar_up:
                // Wraps backward: with 5 tracks, position 0 becomes 4, otherwise it drops by one.
                if (position==0){
                    position=recommendRingToneListBeans.size()-1;
                }else{
                    position--;
                }
                newHomeAdapter.selectPosition=position;
                newHomeAdapter.notifyDataSetChanged();
                newStartPlay();
                break;
        }
    }
    //new版的播放
    public void newStartPlay() {
        // Cancels the old timer and pauses the old player; the old player is released below, where
        // the field is replaced.
        stopPlaying();
        ll_music.setVisibility(View.VISIBLE);
        bar_play.setVisibility(View.INVISIBLE);
        // Pause shows once the track has loaded and plays.
        bar_pause.setVisibility(View.INVISIBLE);
        // Title and singer come from the list entry at position, so position must already point at
        // the wanted track.
        songName.setText(recommendRingToneListBeans.get(position).getTitle());
        singerName.setText(recommendRingToneListBeans.get(position).getSinger());
        try {
            // Each new track gets a fresh player because a released MediaPlayer cannot be reused;
            // releasing first frees the old one's resources.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(recommendRingToneListBeans.get(position).getAudio_url());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // With looping off, the player finishes and calls the completion listener below, which
            // advances the list.
            mediaPlayer.setLooping(false);
            // The track loads in the background and starts once it is ready, so a slow connection
            // does not hold the screen.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    // The maximum is the duration in milliseconds, the same unit
                    // getCurrentPosition feeds to the bar. The duration is known only once
                    // preparation ends.
                    seekBar.setMax(mediaPlayer.getDuration());
                    mp.start();
                    bar_pause.setVisibility(View.VISIBLE);
                }
            });
            // A track that cannot be loaded or played ends here rather than moving to the next.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playFailed();
                    // Returning true marks the error handled, so MediaPlayer does not go on to
                    // call the completion listener, which would advance.
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
            if (timer!=null){
                timer.cancel();
                timer = null;
            }
            // The task runs on the Timer's own thread and reads the static field on each tick, so
            // it follows whichever player the field holds at that moment.
            timer=new Timer();
            timer.schedule(new TimerTask() {
                Runnable updateUI = new Runnable() {
                    @Override
                    public void run() {
                    }
                };
                @Override
                public void run() {
                    if (!isSeekBarChanging){
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        HttpUtils.runOnUiThread(updateUI);
                    }
                }
            },0,50);//每隔50毫秒执行一次
            // On completion it advances exactly as bar_next does. The parameter shadows the static
            // field, but the body uses only position and the adapter.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (position==recommendRingToneListBeans.size()-1){
                        position=0;
                    }else{
                        position++;
                    }
                    newHomeAdapter.selectPosition=position;
                    newHomeAdapter.notifyDataSetChanged();
                    newStartPlay();
                }
            });
        } catch (IOException e) {
            // Reached when setDataSource cannot open the track's audio URL.
            playFailed();
        }
}

    // The track could not be loaded: the bar offers play again and the user is told.
    private void playFailed() {
        // No position will come from a player that failed, so progress updates stop.
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
        bar_pause.setVisibility(View.INVISIBLE);
        bar_play.setVisibility(View.VISIBLE);
        ToastUtils.showShort("播放失败");
    }

    // 滑块事件
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener{
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Blocks the timer's writes to the bar for as long as the finger is down.
            isSeekBarChanging=true;
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The progress is in milliseconds because the bar's maximum is the track duration, so
            // it can go straight to seekTo.
            isSeekBarChanging=false;
            // 让媒体播放器从指定位置开始播放
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    private int mPosition=-1;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer task so it no longer reads the seek bar or the player after the fragment
        // is destroyed, and stops the sound. A new idle player takes the released one's place for
        // stopPlaying and startPlay.
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
    }
    //停止
    public static void stopPlaying() {
        //取消定时器并暂停播放
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        // It pauses rather than stops, so startPlay can resume the same track.
        if (mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
    }
    //开启
    public static void startPlay() {
        // Resumes whatever track the shared player holds; it starts no progress timer, so the seek
        // bar does not move.
        mediaPlayer.start();
    }
}
