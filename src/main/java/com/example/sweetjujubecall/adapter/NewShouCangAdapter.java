/*
 * Shows a numbered list of ringtone entries in a RecyclerView; tapping a row selects it and
 * expands it with a playing icon and a button strip. setData appends entries and drops duplicates.
 * Each click in ContentViewHolder records selectPosition, passes the entry, the whole list, its
 * position and an action tag to the OnBpItemClickListener, then redraws every row.
 * onBindViewHolder reads selectPosition and sflag to decide how each row looks, and the two static
 * helpers turn a duration in seconds and a play count into display text.
 */
package com.example.sweetjujubecall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.bean.NewHomeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NewShouCangAdapter extends RecyclerView.Adapter{
    String type;

    public NewShouCangAdapter(Context context, OnBpItemClickListener listener, String type) {
        this.context = context;
        this.listener = listener;
        this.type=type;
    }
    private Context context;                       //上下文
    private List<NewHomeBean.ResultBean> infoBeans = new ArrayList<>();    //铃声集合
    /**
     * -1 means no row is selected; the click handlers set it, and onBindViewHolder compares each
     * position against it.
     */
    public int selectPosition = -1;      //判断item的点击
    private OnBpItemClickListener listener;      //回调接口
    /**
     * Picks the favourite icon on the selected row: true loads sc and false loads sc_s; only the
     * scBtn click flips it.
     */
    public boolean sflag=true;  //判断是否收藏

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.bell_new_adapter, parent, false);
        return new ContentViewHolder(inflate);
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            NewHomeBean.ResultBean homeBean = infoBeans.get(position);
            // Rows are numbered from 1, so position 0 shows "1".
            contentViewHolder.tv_bell_new_number.setText(position + 1+"");
            contentViewHolder.tv_bell_new_item_title.setText(homeBean.getTitle());
            contentViewHolder.tv_bell_new_item_content.setText(homeBean.getSinger());
            contentViewHolder.time.setText(getDateToString(homeBean.getDuration()));
            contentViewHolder.play_num.setText(formatPlayCount(homeBean.getPlay_count()));
            // Only the row at selectPosition gets the expanded look; because every click ends with
            // notifyDataSetChanged, the row selected before is rebound through the else branch and
            // collapses.
            if(selectPosition==position){
                if(sflag){
                    Glide.with(context).load(R.mipmap.sc).into(contentViewHolder.sc);
                }else{
                    Glide.with(context).load(R.mipmap.sc_s).into(contentViewHolder.sc);
                }
                contentViewHolder.no_click_box.setVisibility(View.VISIBLE);
                contentViewHolder.click_box.setVisibility(View.GONE);
                contentViewHolder.biaoqian1.setVisibility(View.GONE);
                contentViewHolder.biaoqian2.setVisibility(View.GONE);
                contentViewHolder.biaoqian3.setVisibility(View.GONE);
                contentViewHolder.biaoqian4.setVisibility(View.GONE);
                contentViewHolder.biaoqian5.setVisibility(View.GONE);
                contentViewHolder.tv_bell_new_number.setVisibility(View.GONE);
                contentViewHolder.iv_bell_new_number.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.lingsheng_bofangzhong).into(contentViewHolder.iv_bell_new_number);
                contentViewHolder.btn_box.setVisibility(View.VISIBLE);
            }else{
                contentViewHolder.tv_bell_new_number.setVisibility(View.VISIBLE);
                contentViewHolder.iv_bell_new_number.setVisibility(View.GONE);
                contentViewHolder.no_click_box.setVisibility(View.VISIBLE);
                contentViewHolder.click_box.setVisibility(View.GONE);
                contentViewHolder.btn_box.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 获取数据数量
     */
    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    /**
     * 获取数据条数
     */
    @Override
    public int getItemViewType(int position) {
        return infoBeans.size();
    }

    /**
     * 设置数据
     *
     * @param mData
     */
    public void setData(List<NewHomeBean.ResultBean> mData) {
        // New entries are appended after those already held; call clearData first to replace the
        // list instead.
        infoBeans.addAll(mData);
        // Removes later copies and keeps the first one: each entry i is compared with every
        // earlier j using the bean's equals, and on a match i is removed and decremented, so the
        // entry that slid into slot i is checked next. For [A, B, A] the third A matches slot 0
        // and is dropped, leaving [A, B].
        for (int i = 0; i < infoBeans.size(); i++) {
            for (int j = 0; j < i; j++) {
                if (infoBeans.get(i).equals(infoBeans.get(j))) {
                    infoBeans.remove(i);
                    i--;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Field initializers run after super(itemView) has stored the row view, so each findViewById
     * below resolves against the inflated bell_new_adapter layout.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bell_new_number = itemView.findViewById(R.id.iv_bell_new_number);        //序号
        TextView tv_bell_new_number = itemView.findViewById(R.id.tv_bell_new_number);        //序号
        TextView tv_bell_new_item_title = itemView.findViewById(R.id.tv_bell_new_item_title);//手机铃声标题
        LinearLayout no_click_box = itemView.findViewById(R.id.no_click_box);
        TextView type = itemView.findViewById(R.id.type);//标签
        ImageView sc = itemView.findViewById(R.id.sc); //收藏
        TextView tv_bell_new_item_content = itemView.findViewById(R.id.tv_bell_new_item_content);//手机铃声描述
        TextView time = itemView.findViewById(R.id.time); //时长
        TextView play_num = itemView.findViewById(R.id.play_num);//播放次数
        LinearLayout click_box = itemView.findViewById(R.id.click_box);
        TextView biaoqian1 = itemView.findViewById(R.id.biaoqian1); //标签1
        TextView biaoqian2 = itemView.findViewById(R.id.biaoqian2); //标签2
        TextView biaoqian3 = itemView.findViewById(R.id.biaoqian3); //标签3
        TextView biaoqian4 = itemView.findViewById(R.id.biaoqian4); //标签4
        TextView biaoqian5 = itemView.findViewById(R.id.biaoqian5); //标签5
        LinearLayout btn_box= itemView.findViewById(R.id.btn_box);//按钮模块
        LinearLayout scBtn = itemView.findViewById(R.id.scBtn);//收藏模块
        TextView lsBtn = itemView.findViewById(R.id.lsBtn);//铃声

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            // The three click targets follow the same steps and differ only in the tag passed on:
            // the whole row sends "all", scBtn sends "sc" and lsBtn sends "sz".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = getAdapterPosition();
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()),infoBeans, getAdapterPosition(),"all");
                    notifyDataSetChanged();
                }
            });
            scBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = getAdapterPosition();
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()),infoBeans, getAdapterPosition(),"sc");
                    notifyDataSetChanged();
                    // notifyDataSetChanged only schedules the rebind, so the flag flipped here
                    // after it is the value the next onBindViewHolder reads for the favourite
                    // icon.
                    sflag=!sflag;
                }
            });
            lsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = getAdapterPosition();
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()),infoBeans, getAdapterPosition(),"sz");
                    notifyDataSetChanged();
                }
            });
        }
    }

    //回调接口
    public interface OnBpItemClickListener {
        /**
         * Called from the row click handlers with the clicked entry, the adapter's own infoBeans
         * list (passed directly, not copied, so changes the listener makes show up in the
         * adapter), the clicked position and one of the tags "all", "sc" or "sz".
         */
        void OnBpItemClickListener(NewHomeBean.ResultBean selectBellBean,List<NewHomeBean.ResultBean> bellList, int position,String type);
    }

    /**
     * Treats the argument as seconds, converts it to milliseconds and formats minutes and seconds,
     * so 125 gives "02:05"; mm holds only the minutes within an hour, so 3725 also gives "02:05".
     */
    public static String getDateToString(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // Formatted in UTC, so a zone offset of half or quarter hours doesn't shift the minutes.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(seconds *1000);
        return format.format(date);
    }


    /**
     * Negative counts show "0" and counts below 10000 show as they are. Larger counts are split
     * into 万 (10^4) or 亿 (10^8) units with two truncated decimals: 12345 gives "1.23万"
     * (12345/10000 = 1, 2345/100 = 23), and 123456789 gives "1.23亿".
     */
    public static String formatPlayCount(long playCount) {
        if (playCount < 0) {
            return "0";
        } else if (playCount < 10000) {
            return String.valueOf(playCount);
        } else if (playCount < 100000000) {
            return String.format(Locale.getDefault(), "%d.%02d万", playCount / 10000, (playCount % 10000) / 100);
        } else if (playCount >= 100000000) {
            return String.format(Locale.getDefault(), "%d.%02d亿", playCount / 100000000, (playCount % 100000000) / 1000000);
        }
        return "";
    }

}
