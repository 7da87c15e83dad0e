// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex), which no registry here
// serves: material's BottomNavigationView with its switches and selection by index.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Without animation a selected item's label keeps the unselected size, so it does not grow. */
    public void enableAnimation(boolean enable) {
        int size = getResources().getDimensionPixelSize(enable
                ? R.dimen.design_bottom_navigation_active_text_size : R.dimen.design_bottom_navigation_text_size);
        ViewGroup menuView = (ViewGroup) getMenuView();
        for (int i = 0; i < menuView.getChildCount(); i++) {
            TextView label = menuView.getChildAt(i).findViewById(R.id.navigation_bar_item_large_label_view);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /** Shifting mode shows the label of the selected item alone. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_AUTO : LABEL_VISIBILITY_LABELED);
    }

    /** Whether the selected item moves sideways in shifting mode. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /** Selects the menu item at index, which calls the item-selected listener. */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
