// Stand-in for the platform's pre-R com.color.widget.ColorGridView: the resolver grid, a GridLayout of COLUMN_SIZE
// columns showing each item's icon above its text; a click tells the item's listener the item's index in
// reading order.
package com.color.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

public class ColorGridView extends GridLayout {
    public static final int COLUMN_SIZE = 4;

    public ColorGridView(Context context) {
        super(context);
        setColumnCount(COLUMN_SIZE);
    }

    public void setAppInfo(ColorItem[][] items) {
        removeAllViews();
        if (items == null) {
            return;
        }
        int index = 0;
        for (ColorItem[] row : items) {
            if (row == null) {
                continue;
            }
            for (ColorItem item : row) {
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
                final ColorItem.OnItemClickListener listener = item.getOnItemClickListener();
                if (listener != null) {
                    cell.setOnClickListener(v -> listener.OnColorMenuItemClick(position));
                }
                addView(cell);
            }
        }
    }
}
