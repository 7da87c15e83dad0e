/*
 * Centered confirmation popup. Its cancel button dismisses it, and its cache button calls back to
 * the caller through ItemClick. setItemClick must be called before the cache button is tapped.
 */
package com.example.sweetjujubecall.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sweetjujubecall.R;
import com.lxj.xpopup.core.CenterPopupView;

public class RemovePop extends CenterPopupView {

    /**
     * Callback supplied by the caller; it stays null until setItemClick runs.
     */
    ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @BindView(R.id.tv_remove_pop_cancel)
    TextView tvRemovePopCancel;
    @BindView(R.id.tv_remove_pop_cache)
    TextView tvRemovePopCache;

    public RemovePop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.remove_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_remove_pop_cache, R.id.tv_remove_pop_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_remove_pop_cancel:
                dismiss();
                break;

            // Does not dismiss the popup; closing is left to the ItemClick implementation. With no
            // callback set, this line throws NullPointerException.
            case R.id.tv_remove_pop_cache:
                itemClick.Item();
                break;

        }
    }

    public interface ItemClick {
        void Item();
    }
}
