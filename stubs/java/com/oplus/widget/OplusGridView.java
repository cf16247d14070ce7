// Stand-in for the platform's com.oplus.widget.OplusGridView: the resolver grid, a GridLayout of COLUMN_SIZE
// columns showing each item's icon above its text; a click tells the item's listener the item's index in
// reading order.
// The grid is GridViewBase's, shared with the pre-R class.
package com.oplus.widget;

import android.content.Context;

public class OplusGridView extends GridViewBase {
    public OplusGridView(Context context) {
        super(context);
    }

    public void setAppInfo(OplusItem[][] items) {
        showItems(items);
    }
}
