/*
 * Binds a numbered ringtone list with ad rows and keeps one MediaPlayer in a static field shared
 * by every instance of this class. Ringtone rows show title, singer and sub-title. A row is drawn
 * as playing only when its item is flagged as playing and its position equals beforeMusic, and
 * binding an item whose stop value is 1 halts the player. Ad rows move a prebuilt ad view into
 * their frame. startPlay plays an item's URL and, on completion, swaps in a new player and clears
 * the flag.
 */
package com.example.sweetjujubecall.adapter;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.bean.RecommendRingToneListBean;

import java.io.IOException;
import java.util.List;

public class BellOtherAdapter extends BaseMultiItemQuickAdapter<RecommendRingToneListBean.ResultBean, BaseViewHolder> {
    //播放器
    public static MediaPlayer mediaPlayer;
    public int fist = -1;
    public int beforeMusic = -2;

    public BellOtherAdapter(List<RecommendRingToneListBean.ResultBean> data) {
        super(data);
        // The player of an earlier adapter is let go, so it cannot go on playing unreachable.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        addChildClickViewIds(R.id.ll_bell_other_item);
        addItemType(0,R.layout.bell_other_adapter);
        addItemType(1,R.layout.advertising_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendRingToneListBean.ResultBean recommendRingToneListBean) {
        int position = holder.getLayoutPosition() + 1;
        switch (holder.getItemViewType()){
            case 0:
                //设置铃声名
                holder.setText(R.id.tv_bell_other_item_title, recommendRingToneListBean.getTitle());
                //设置铃声内容
                holder.setText(R.id.tv_bell_other_item_content, recommendRingToneListBean.getSinger() + " - " + recommendRingToneListBean.getSub_title());

                // Binding an item with stop equal to 1 stops any current playback, so a data
                // update can halt the player just by rebinding rows.
                if (recommendRingToneListBean.getStop() == 1) {
                    stopPlaying();
                }
                // Both checks must pass for the playing icon; a flagged item whose row is no
                // longer at beforeMusic shows the text view instead.
                if (recommendRingToneListBean.isPlayItem()) {
                    if (beforeMusic == holder.getLayoutPosition()) {

                        holder.getView(R.id.tv_bell_other_number).setVisibility(View.GONE);
                        holder.getView(R.id.iv_bell_other_number).setVisibility(View.VISIBLE);
                        //设置为播放中的状态图片
                        holder.setImageResource(R.id.iv_bell_other_number, R.mipmap.lingsheng_bofangzhong);
                    } else {

                        holder.getView(R.id.tv_bell_other_number).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_bell_other_number).setVisibility(View.GONE);
                    }


                } else {

                    holder.getView(R.id.iv_bell_other_number).setVisibility(View.GONE);
                    holder.getView(R.id.tv_bell_other_number).setVisibility(View.VISIBLE);
                    // The text rank is 1-based, so layout position 0 shows "1".
                    holder.setText(R.id.tv_bell_other_number,position+"");

                }

                break;
            case 1:
                //设置序号
                holder.setText(R.id.tv_bell_new_number,position+"");
                View expressAdView = recommendRingToneListBean.ad.getExpressAdView();
                FrameLayout fmlView = holder.findView(R.id.fml);
                // The ad view may still sit in a frame from an earlier bind, and a View that has a
                // parent cannot be added again.
                ViewGroup parent = (ViewGroup) expressAdView.getParent();
                if (parent != null) {
                parent.removeView(expressAdView);}
                // A recycled row may still hold another item's ad view.
                fmlView.removeAllViews();
                fmlView.addView(expressAdView);


                break;
            default:
                break;
        }

    }

    /**
     * 播放服务器的音频
     */
    private void startPlay(final RecommendRingToneListBean.ResultBean recommendRingToneListBean, final int layoutPosition){
        try {
            recommendRingToneListBean.setPlayItem(true);
            beforeMusic = layoutPosition;
            notifyItemChanged(layoutPosition);
            mediaPlayer.setDataSource(recommendRingToneListBean.getAudio_url());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放流类型为音乐流
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // On completion a new player replaces the shared one, the item drops its playing flag,
            // fist goes back to -1, and every row is rebound so the playing icon clears.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mediaPlayer = new MediaPlayer();
                    recommendRingToneListBean.setPlayItem(false);
                    fist = -1;
                    notifyDataSetChanged();
                }
            });
        } catch (IOException e) {
            Log.i("lingsheng", Log.getStackTraceString(e));
        }
    }

    /**
     * Only a playing player is stopped, released and replaced, so after a stop the shared field
     * always holds a fresh idle player.
     */
    public void stopPlaying() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }
    }

    //回调事件
    public interface ItemClick {

        void ItemSet();

    }

}
