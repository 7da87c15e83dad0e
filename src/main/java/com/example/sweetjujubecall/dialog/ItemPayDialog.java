/*
 * Shows a centered, non-cancelable dialog with three price rows built from the arguments that
 * getInstance packs, and passes taps on the three unlock buttons to a caller-supplied listener as
 * view IDs. The dialog registers with the default EventBus in onCreate and unregisters in
 * onDestroy. While it is registered, a posted payment-success event logs the event as JSON and
 * dismisses the dialog. The close button also dismisses it.
 */
package com.example.sweetjujubecall.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.bean.ProductPrice;
import com.example.sweetjujubecall.utils.DebugUtils;
import com.example.sweetjujubecall.utils.UtilBox;
import com.google.gson.Gson;
import com.yycl.mobileshow.wxapi.WeixinPaySuccessEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ItemPayDialog extends BaseBottomDialog {

    private TextView money0;
    private TextView money1;
    private TextView money2;
    private TextView type0;
    private TextView type1;
    private TextView type2;

    private TextView unlock_mounth;
    private TextView unlock_quarter;
    private TextView unlock_year;
    private ItemPayDialogListener listener;

    /**
     * Set this before any unlock button can be tapped, because the click handlers call the
     * listener directly.
     */
    public void setItemPayDialogListener(ItemPayDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the id of the tapped unlock view (unlock_mounth, unlock_quarter or unlock_year), so
     * the caller can tell which plan was chosen.
     */
    public interface ItemPayDialogListener {
        void ItemPayDialogListener(int viewID);
    }

    /**
     * Puts the values in the fragment arguments so the framework restores them if the dialog is
     * recreated; initView reads them back with the same keys.
     */
    public static ItemPayDialog getInstance(ArrayList<ProductPrice.ResultBean> list,String title,boolean fromGift){
        ItemPayDialog itemPayDialog = new ItemPayDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putString("title",title);
        bundle.putBoolean("fromGift",fromGift);
        itemPayDialog.setArguments(bundle);
        return itemPayDialog;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_pay_layout;
    }

    @Override
    protected void initDialogStyle(Dialog mDialog) {
        Window window = mDialog.getWindow();
        // Turning off outside touches and the back key means this class dismisses the dialog only
        // through the close button or a payment-success event.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowManagerLayoutParams = window.getAttributes();
        // The width is the window width minus 40dp. For example, if dip2px turns 40dp into 120px
        // on a 1080px window, the dialog is 960px wide.
        windowManagerLayoutParams.width =
                UtilBox.getWindowWith(mDialog.getOwnerActivity()) - UtilBox.dip2px(40f, mDialog.getContext());
        windowManagerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowManagerLayoutParams.dimAmount = 0.5F;
        window.setAttributes(windowManagerLayoutParams);
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
    }
    /**
     * These fields are filled from the arguments in initView.
     */
    private ArrayList<ProductPrice.ResultBean> list;
    private String title;

    private boolean fromGift;

    private static final String TAG = "ItemPayDialog";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unregister in onDestroy pairs with this call. EventBus rejects registering a class
        // with no @Subscribe method, and weiChatSuccess meets that need.
        EventBus.getDefault().register(this);
        DebugUtils.d(TAG,"event register !");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If "title" or "fromGift" is missing, the defaults "" and false apply.
        list = (ArrayList<ProductPrice.ResultBean>) getArguments().getSerializable("list");
        title = getArguments().getString("title","");
        fromGift = getArguments().getBoolean("fromGift",false);
        money0 = findViewById(R.id.money0);
        money1 = findViewById(R.id.money1);
        money2 = findViewById(R.id.money2);
        type0 = findViewById(R.id.type0);
        type1 = findViewById(R.id.type1);
        type2 = findViewById(R.id.type2);
        unlock_mounth = findViewById(R.id.unlock_mounth);
        unlock_quarter = findViewById(R.id.unlock_quarter);
        unlock_year = findViewById(R.id.unlock_year);

        // The list must hold at least three entries, since indexes 0 to 2 fill the three rows. A
        // price of 30 shows as "¥30/", with the type text in the next view.
        money0.setText("¥"+list.get(0).getPrice() +"/");
        type0.setText(list.get(0).getType());

        money1.setText("¥"+list.get(1).getPrice() +"/");
        type1.setText(list.get(1).getType());

        money2.setText("¥"+list.get(2).getPrice() +"/");
        type2.setText(list.get(2).getType());


        // Each button only reports its own id and leaves the dialog open; payment success closes
        // it through the event.
        unlock_mounth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.ItemPayDialogListener(R.id.unlock_mounth);
            }
        });

        unlock_quarter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.ItemPayDialogListener(R.id.unlock_quarter);
            }
        });
        unlock_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.ItemPayDialogListener(R.id.unlock_year);
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * EventBus calls this for every posted payment-success event while the dialog is registered.
     * It dismisses the dialog whatever the event contains.
     */
    @Subscribe
    public void weiChatSuccess(WeixinPaySuccessEvent weixinPaySuccessEvent) {
        Gson gson=new Gson();
        DebugUtils.d(TAG,"--->"+gson.toJson(weixinPaySuccessEvent));
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugUtils.d(TAG,"event unregister !");
        EventBus.getDefault().unregister(this);
    }
}
