// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup), which no registry here serves: a popup
// whose content sits in the middle of the overlay.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.CENTER;
    }
}
