/*
 * Shows a ranked list of ringtones with ad rows mixed in, and keeps one MediaPlayer in a static
 * field that every instance of this class shares. Rows of type 0 show a ringtone with a rank
 * badge; the row at beforeMusic instead shows the playing icon and, when the ringtone has
 * recommend tags, up to five '#' tags. Rows of type 1 move a prebuilt express ad view into their
 * frame. startPlay marks an item as playing, redraws its row and plays its audio URL, and
 * stopPlaying swaps a playing player for a fresh one.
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

public class BellNewAdapter extends BaseMultiItemQuickAdapter<RecommendRingToneListBean.ResultBean, BaseViewHolder> {
    //播放器
    public static MediaPlayer mediaPlayer;
    public int fist = -1;
    /**
     * Layout position of the row drawn as playing; the start value -2 matches no row, since layout
     * positions are 0 or more and RecyclerView.NO_POSITION is -1.
     */
    public int beforeMusic = -2;

    public BellNewAdapter(List<RecommendRingToneListBean.ResultBean> data) {
        super(data);
        // The player of an earlier adapter is let go, so it cannot go on playing unreachable.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // Type 0 is a ringtone row and type 1 an ad row; each item's own type value picks the
        // layout.
        addItemType(0,R.layout.bell_new_adapter);
        addItemType(1,R.layout.advertising_item);
        // Taps on this id inside a row reach the child click listener that the caller registers
        // with this adapter.
        addChildClickViewIds(R.id.ll_bell_new_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendRingToneListBean.ResultBean recommendRingToneListBean) {

        //序号
        int position = holder.getLayoutPosition() + 1;
        // position is the 1-based rank, and ad rows count toward it: layout position 0 shows as 1,
        // so a ringtone placed after one ad at the top shows rank 2.
        switch (holder.getItemViewType()) {
            case 0:
                //设置铃声名
                holder.setText(R.id.tv_bell_new_item_title, recommendRingToneListBean.getTitle());
                //设置铃声内容
                holder.setText(R.id.tv_bell_new_item_content, recommendRingToneListBean.getSinger());

                // Only the row whose layout position equals beforeMusic is drawn as playing. Every
                // other ringtone row takes the rank branch below, which also hides the tag and
                // button boxes that a recycled playing row may have shown.
                if (beforeMusic == holder.getLayoutPosition()) {
                    holder.getView(R.id.tv_bell_new_number).setVisibility(View.GONE);
                    holder.getView(R.id.iv_bell_new_number).setVisibility(View.VISIBLE);
                    //设置为播放中的状态图片
                    holder.setImageResource(R.id.iv_bell_new_number, R.mipmap.lingsheng_bofangzhong);
                    holder.getView(R.id.btn_box).setVisibility(View.VISIBLE);


                    //是否有标签供查看
                    if (recommendRingToneListBean.getRecommend() != null && recommendRingToneListBean.getRecommend().size() > 0 ) {
                        //显示查看图案
                        holder.getView(R.id.no_click_box).setVisibility(View.GONE);
                        holder.getView(R.id.click_box).setVisibility(View.VISIBLE);

                        // The number of tags picks how many chips are filled, each text being '#'
                        // plus the tag: with tags [a, b], biaoqian1 shows #a and biaoqian2 shows
                        // #b.
                        if (recommendRingToneListBean.getRecommend().size() == 1) {
                            holder.getView(R.id.biaoqian1).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian1, "#"+recommendRingToneListBean.getRecommend().get(0));
                        }else if (recommendRingToneListBean.getRecommend().size() == 2) {
                            holder.getView(R.id.biaoqian1).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian1, "#"+recommendRingToneListBean.getRecommend().get(0));
                            holder.getView(R.id.biaoqian2).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian2, "#"+recommendRingToneListBean.getRecommend().get(1));
                        }else if (recommendRingToneListBean.getRecommend().size() == 3) {
                            holder.getView(R.id.biaoqian1).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian1, "#"+recommendRingToneListBean.getRecommend().get(0));
                            holder.getView(R.id.biaoqian2).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian2, "#"+recommendRingToneListBean.getRecommend().get(1));
                            holder.getView(R.id.biaoqian3).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian3, "#"+recommendRingToneListBean.getRecommend().get(2));
                        }else if (recommendRingToneListBean.getRecommend().size() == 4) {
                            holder.getView(R.id.biaoqian1).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian1, "#"+recommendRingToneListBean.getRecommend().get(0));
                            holder.getView(R.id.biaoqian2).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian2, "#"+recommendRingToneListBean.getRecommend().get(1));
                            holder.getView(R.id.biaoqian3).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian3, "#"+recommendRingToneListBean.getRecommend().get(2));
                            holder.getView(R.id.biaoqian4).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian4, "#"+recommendRingToneListBean.getRecommend().get(3));
                        }else if (recommendRingToneListBean.getRecommend().size() == 5) {
                            holder.getView(R.id.biaoqian1).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian1, "#"+recommendRingToneListBean.getRecommend().get(0));
                            holder.getView(R.id.biaoqian2).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian2, "#"+recommendRingToneListBean.getRecommend().get(1));
                            holder.getView(R.id.biaoqian3).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian3, "#"+recommendRingToneListBean.getRecommend().get(2));
                            holder.getView(R.id.biaoqian4).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian4, "#"+recommendRingToneListBean.getRecommend().get(3));
                            holder.getView(R.id.biaoqian5).setVisibility(View.VISIBLE);
                            holder.setText(R.id.biaoqian5, "#"+recommendRingToneListBean.getRecommend().get(4));
                        }
                    }else {
                        //没有标签就不显示查看图案
                        holder.getView(R.id.no_click_box).setVisibility(View.VISIBLE);
                        holder.getView(R.id.click_box).setVisibility(View.GONE);
                        holder.getView(R.id.btn_box).setVisibility(View.GONE);
                    }

                }else {
                    //显示没喜欢图案
                    holder.getView(R.id.no_click_box).setVisibility(View.VISIBLE);
                    holder.getView(R.id.click_box).setVisibility(View.GONE);
                    holder.getView(R.id.btn_box).setVisibility(View.GONE);

                    // Ranks 1 to 3 get an image badge and hide the text number. From rank 4 on the
                    // number is text, so layout position 5 shows "6".
                    switch (position){
                        case 1:
                            holder.getView(R.id.tv_bell_new_number).setVisibility(View.GONE);
                            holder.getView(R.id.iv_bell_new_number).setVisibility(View.VISIBLE);
                            holder.setImageResource(R.id.iv_bell_new_number, R.mipmap.lingsheng_one);
                            break;
                        case 2:
                            holder.getView(R.id.tv_bell_new_number).setVisibility(View.GONE);
                            holder.getView(R.id.iv_bell_new_number).setVisibility(View.VISIBLE);
                            holder.setImageResource(R.id.iv_bell_new_number, R.mipmap.lingsheng_two);
                            break;
                        case 3:
                            holder.getView(R.id.tv_bell_new_number).setVisibility(View.GONE);
                            holder.getView(R.id.iv_bell_new_number).setVisibility(View.VISIBLE);
                            holder.setImageResource(R.id.iv_bell_new_number, R.mipmap.lingsheng_three);
                            break;
                        default:
                            holder.getView(R.id.iv_bell_new_number).setVisibility(View.GONE);
                            holder.getView(R.id.tv_bell_new_number).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_bell_new_number, position+"");
                            break;
                    }
                }

                break;
            case 1:
                //设置序号
                holder.setText(R.id.tv_bell_new_number, position + "");
                // The express ad view is held by the item itself rather than built here, so the
                // same view object is reused each time this row is bound.
                View expressAdView = recommendRingToneListBean.ad.getExpressAdView();
                FrameLayout fmlView = holder.findView(R.id.fml);
                // A View can have only one parent, and addView throws IllegalStateException if it
                // still has one, so the ad view is first taken out of whatever frame held it
                // before.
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
    private void startPlay(final RecommendRingToneListBean.ResultBean item, final int layoutPosition) {
        // State is set and the row change is posted first. prepare() then loads the URL
        // synchronously, so on the main thread both the row redraw and the UI wait until it
        // returns.
        try {
            item.setPlayItem(true);
            beforeMusic = layoutPosition;
            notifyItemChanged(layoutPosition);
            mediaPlayer.setDataSource(item.getAudio_url());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放流类型为音乐流
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The listener set here has an empty body, so the end of a track changes no row state.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                }
            });
        } catch (IOException e) {
            // Only IOException is caught and logged; playItem and beforeMusic were set above and
            // stay as they are.
            Log.i("lingsheng", Log.getStackTraceString(e));
        }
    }

    /**
     * Acts only while the player is playing: it stops and releases it, then puts a new idle player
     * in the shared field so the next setDataSource starts from the idle state. A prepared or
     * paused player is left as it is.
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
