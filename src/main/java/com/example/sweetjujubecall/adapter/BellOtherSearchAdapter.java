/*
 * Lists ringtone search results in one layout and lets a tap on a row's player area start or stop
 * that ringtone on a shared static MediaPlayer. fist holds the 1-based rank of the row last
 * started, or -1 when none, and the click handler uses it to toggle. beforeMusic holds that row's
 * layout position for the playing icon. startPlay resets the player and plays the item's URL; on
 * completion or on a load error it clears the item's flag and fist.
 */
package com.example.sweetjujubecall.adapter;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.bean.RecommendRingToneListBean;

import java.io.IOException;

public class BellOtherSearchAdapter extends BaseQuickAdapter<RecommendRingToneListBean.ResultBean, BaseViewHolder> {
    //播放器
    public static MediaPlayer mediaPlayer;
    int fist = -1;
    int beforeMusic = -2;

    public BellOtherSearchAdapter() {
        super(R.layout.bell_other_search_adapter);
        // The constructor always creates a new player in the static field, replacing whatever an
        // earlier instance left there.
        mediaPlayer = new MediaPlayer();
        addChildClickViewIds(R.id.ll_bell_other_search_set);


    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendRingToneListBean.ResultBean recommendRingToneListBean) {
        int position = holder.getLayoutPosition() + 1;
        //设置铃声名
        holder.setText(R.id.tv_bell_other_item_title, recommendRingToneListBean.getTitle());
        //设置铃声内容
        holder.setText(R.id.tv_bell_other_item_content, recommendRingToneListBean.getSinger() + " - " + recommendRingToneListBean.getSub_title());

        if (recommendRingToneListBean.getStop() == 1) {
            stopPlaying();
        }
        if (recommendRingToneListBean.isPlayItem()) {

            if (beforeMusic == holder.getLayoutPosition()) {

                holder.getView(R.id.tv_bell_other_search_number).setVisibility(View.GONE);
                holder.getView(R.id.iv_bell_other_search_number).setVisibility(View.VISIBLE);
                //设置为播放中的状态图片
                holder.setImageResource(R.id.iv_bell_other_search_number, R.mipmap.lingsheng_bofangzhong);
            }

        } else {

            holder.getView(R.id.iv_bell_other_search_number).setVisibility(View.GONE);
            holder.getView(R.id.tv_bell_other_search_number).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_bell_other_search_number,position+"");

        }
        // The listener is reattached on every bind and captures the position computed for that
        // bind.
        holder.getView(R.id.ll_bell_new_item_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row whose rank equals fist stops it: tapping layout position 2 sets
                // fist to 3, and a second tap there finds fist == 3 and stops playback.
                if (fist == position) {
                    fist = -1;
                    stopPlaying();
                    recommendRingToneListBean.setPlayItem(false);
                    notifyDataSetChanged();
                } else {
                    fist = position;
                    // Switching rows while one plays stops the old track first and moves
                    // beforeMusic to this row before the new one starts.
                    if (mediaPlayer.isPlaying()) {
                        stopPlaying();
                        //设置为选择的铃声数据源

                        beforeMusic = holder.getLayoutPosition();
                        notifyDataSetChanged();
                        startPlay(recommendRingToneListBean, holder.getLayoutPosition());
                    } else {
                        startPlay(recommendRingToneListBean, holder.getLayoutPosition());
                    }
                }

            }
        });

    }

    private void startPlay(final RecommendRingToneListBean.ResultBean recommendRingToneListBean, final int layoutPosition){
        try {
            recommendRingToneListBean.setPlayItem(true);
            beforeMusic = layoutPosition;
            notifyItemChanged(layoutPosition);
            // A player whose earlier track failed to prepare is set back to idle first.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(recommendRingToneListBean.getAudio_url());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放流类型为音乐流
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // The finished player is released and replaced, then every row is rebound to
                    // drop the playing icon.
                    player.release();
                    mediaPlayer = new MediaPlayer();
                    recommendRingToneListBean.setPlayItem(false);
                    fist = -1;
                    notifyDataSetChanged();
                }
            });
        } catch (IOException e) {
            Log.i("lingsheng", Log.getStackTraceString(e));
            // On a load failure the flag and fist are cleared and the row is redrawn, so the next
            // tap on it tries to play again instead of stopping.
            recommendRingToneListBean.setPlayItem(false);
            fist = -1;
            notifyItemChanged(layoutPosition);
        }
    }

    public void stopPlaying() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }
    }


}
