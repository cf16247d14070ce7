// Shared part of the stand-ins for the platform's com.oplus.widget.OplusGridView and its pre-R namesake
// com.color.widget.ColorGridView (no platform class of its own): the resolver grid, a GridLayout of COLUMN_SIZE
// columns showing each item's icon above its text; a click tells the item's listener the item's index in
// reading order.
package com.oplus.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

public abstract class GridViewBase extends GridLayout {
    public static final int COLUMN_SIZE = 4;

    protected GridViewBase(Context context) {
        super(context);
        setColumnCount(COLUMN_SIZE);
    }

    protected void showItems(GridItemBase<?>[][] items) {
        removeAllViews();
        if (items == null) {
            return;
        }
        int index = 0;
        for (GridItemBase<?>[] row : items) {
            if (row == null) {
                continue;
            }
            for (GridItemBase<?> item : row) {
                final int position = index++;
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                if (item == null) {
                    addView(cell);
                    continue;
                }
                cell.setText(item.getText());
                cell.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
                if (item.getBackground() != null) {
                    cell.setBackground(item.getBackground());
                }
                final Runnable click = item.clickAction(position);
                if (click != null) {
                    cell.setOnClickListener(v -> click.run());
                }
                addView(cell);
            }
        }
    }
}
