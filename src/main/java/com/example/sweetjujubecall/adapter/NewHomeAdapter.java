/*
 * Lists NewHomeBean results, showing each one's 1-based number, title, singer, mm:ss duration and
 * a shortened play count. Tapping a row stores it as selectPosition, reports it to the
 * OnBpItemClickListener with "all" and redraws the list. The selected row swaps its number for a
 * playing image and shows btn_box, whose scBtn and lsBtn report "sc" and "sz". The static sflag is
 * shared by all instances and decides which sc icon the selected row shows. setData appends items
 * and removes duplicates, and clearData empties the list.
 */
package com.example.sweetjujubecall.adapter;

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

public class NewHomeAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list; setData appends to it, and the click listeners index into it by
     * adapter position.
     */
    private List<NewHomeBean.ResultBean> infoBeans = new ArrayList<>();
    private OnBpItemClickListener listener;
    /**
     * -1 means no row is selected. Only a row tap sets it, and neither setData nor clearData
     * resets it, so after a reload the same index stays highlighted.
     */
    public int selectPosition = -1;
    String type;


    private Context context;

    public NewHomeAdapter(Context context, OnBpItemClickListener listener, String type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bell_new_adapter, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever returns ContentViewHolder, so every bound holder takes this
        // branch.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

            NewHomeBean.ResultBean itemBean = infoBeans.get(position);


            // Position 0 shows "1"; the number is hidden on the selected row.
            contentViewHolder.tv_bell_new_number.setText((position + 1) + "");
            contentViewHolder.tv_bell_new_item_title.setText(itemBean.getTitle());
            contentViewHolder.tv_bell_new_item_content.setText(itemBean.getSinger());
            // The duration is in seconds, so 185 shows as "03:05".
            contentViewHolder.time.setText(getDateToString(itemBean.getDuration()));
            contentViewHolder.play_num.setText(formatPlayCount(itemBean.getPlay_count()));
            // The selected row hides the tag views, shows the playing image instead of the number
            // and shows the action buttons.
            if (selectPosition == position) {


                // sflag true loads sc and false loads sc_s. Because sflag is static, the selected
                // row of any list shows the same state.
                if (sflag) {
                    Glide.with(context).load(R.mipmap.sc).into(contentViewHolder.sc);
                } else {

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

            } else {
                // Unselected rows bring the number back and hide the buttons; click_box is GONE in
                // both branches.
                contentViewHolder.tv_bell_new_number.setVisibility(View.VISIBLE);
                contentViewHolder.iv_bell_new_number.setVisibility(View.GONE);

                contentViewHolder.no_click_box.setVisibility(View.VISIBLE);
                contentViewHolder.click_box.setVisibility(View.GONE);
                contentViewHolder.btn_box.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    /**
     * Every position gets the same view type, the current item count, and onCreateViewHolder
     * ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return infoBeans.size();
    }


    /**
     * Appends the new items, then keeps only the first occurrence of any equal items, judged by
     * ResultBean.equals. Example: [A,B] plus [B,C] becomes [A,B,B,C]; at i=2 the second B equals
     * the B at j=1 and is removed, leaving [A,B,C].
     */
    public void setData(List<NewHomeBean.ResultBean> moreBeans) {
        infoBeans.addAll(moreBeans);
        for (int i = 0; i < infoBeans.size(); i++) {
            for (int j = 0; j < i; j++) {
                if (infoBeans.get(i).equals(infoBeans.get(j))) {
                    infoBeans.remove(i);
                    // Removing shifts the next item into index i, so i steps back to check that
                    // item too instead of skipping it.
                    i--;
                    break;
                }
            }
        } //去除重复元素
        // The whole list is redrawn, because duplicate removal can move items anywhere.
        notifyDataSetChanged();
    }


    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Shared by every adapter and holder. true shows the sc icon; a row tap sets it to true and
     * scBtn flips it.
     */
    public static boolean sflag = true;

    /**
     * The field initializers run right after super(itemView), so itemView is set and each view is
     * looked up once per holder, not on every bind.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bell_new_number = itemView.findViewById(R.id.iv_bell_new_number);
        TextView tv_bell_new_number = itemView.findViewById(R.id.tv_bell_new_number);
        TextView tv_bell_new_item_title = itemView.findViewById(R.id.tv_bell_new_item_title);

        LinearLayout no_click_box = itemView.findViewById(R.id.no_click_box);
        TextView type = itemView.findViewById(R.id.type);
        ImageView sc = itemView.findViewById(R.id.sc);
        TextView tv_bell_new_item_content = itemView.findViewById(R.id.tv_bell_new_item_content);
        TextView time = itemView.findViewById(R.id.time);
        TextView play_num = itemView.findViewById(R.id.play_num);


        LinearLayout click_box = itemView.findViewById(R.id.click_box);
        TextView biaoqian1 = itemView.findViewById(R.id.biaoqian1);
        TextView biaoqian2 = itemView.findViewById(R.id.biaoqian2);
        TextView biaoqian3 = itemView.findViewById(R.id.biaoqian3);
        TextView biaoqian4 = itemView.findViewById(R.id.biaoqian4);
        TextView biaoqian5 = itemView.findViewById(R.id.biaoqian5);


        LinearLayout btn_box = itemView.findViewById(R.id.btn_box);
        LinearLayout scBtn = itemView.findViewById(R.id.scBtn);
        TextView lsBtn = itemView.findViewById(R.id.lsBtn);

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);


            // Row tap: store the position, report it with "all", then request a redraw. The redraw
            // binds on the next layout pass, so it already sees sflag reset to true.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = getAdapterPosition();
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), infoBeans, getAdapterPosition(), "all");
                    notifyDataSetChanged();
                    sflag=true;
                }
            });


            // Reports "sc" and flips sflag, so the selected row's icon switches between sc and
            // sc_s on the next bind.
            scBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), infoBeans, getAdapterPosition(), "sc");
                    notifyDataSetChanged();
                    sflag = !sflag;
                }
            });

            // Reports "sz" and changes no adapter state; the redraw only repaints the current
            // selection.
            lsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), infoBeans, getAdapterPosition(), "sz");
                    notifyDataSetChanged();
                }
            });




        }

    }

    /**
     * Turns a length in seconds into mm:ss. Hours are dropped, so 3725 s (1 h 2 min 5 s) shows as
     * "02:05". The format object is built on every call.
     */
    public static String getDateToString(long time) {
        Date d = new Date(time * 1000);//时间戳单位是秒，java的单位是毫秒，所以乘以1000
        SimpleDateFormat sf = new SimpleDateFormat("mm:ss");//设置时间格式
        // A duration, not a wall-clock time: formatted in UTC so no zone offset shifts the minutes.
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sf.format(d);//获取String类型的时间
    }

    /**
     * Shortens a play count. Negative gives "0", under 10000 prints as is, and under 100000000
     * gives 万 with two truncated decimals (123456 gives "12.34万", 19999 gives "1.99万"). Larger
     * values give 亿 (250000000 gives "2.50亿"). %d uses the default locale, so digits follow that
     * locale.
     */
    public static String formatPlayCount(long playCount) {
        // 检查是否为负数
        if (playCount < 0) {
            return "0";
        }

        // 处理小于一万的情况
        if (playCount < 10000) {
            return String.valueOf(playCount);
        }

        // 处理一万到一亿之间的数
        if (playCount < 100000000) {
            long tenThousands = playCount / 10000; // 计算万位
            long remainder = playCount % 10000; // 计算百位开始的部分
            String formatted = String.format(Locale.getDefault(), "%d.%02d万", tenThousands, remainder / 100); // 格式化输出
            return formatted;
        }

        // 处理一亿以上的数
        if (playCount >= 100000000) {
            long hundreds = playCount / 100000000; // 计算亿位
            long remainder = playCount % 100000000; // 计算百万位开始的部分
            String formatted = String.format(Locale.getDefault(), "%d.%02d亿", hundreds, remainder / 1000000); // 格式化输出
            return formatted;
        }

        return "";
    }


    /**
     * Gets the tapped item, the adapter's own list object (not a copy), its adapter position and a
     * control string: "all" for a row tap, "sc" for scBtn and "sz" for lsBtn.
     */
    public interface OnBpItemClickListener {
        void OnBpItemClickListener(NewHomeBean.ResultBean infoBean, List<NewHomeBean.ResultBean> items, int nPos, String ctrl);
    }

}
