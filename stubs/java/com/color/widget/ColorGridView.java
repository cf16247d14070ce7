// Stand-in for the platform's pre-R com.color.widget.ColorGridView: the resolver grid, a GridLayout of COLUMN_SIZE
// columns showing each item's icon above its text; a click tells the item's listener the item's index in
// reading order.
// The grid is GridViewBase's, shared with the R class.
package com.color.widget;

import android.content.Context;

import com.oplus.widget.GridViewBase;

public class ColorGridView extends GridViewBase {
    public ColorGridView(Context context) {
        super(context);
    }

    public void setAppInfo(ColorItem[][] items) {
        showItems(items);
    }
}
