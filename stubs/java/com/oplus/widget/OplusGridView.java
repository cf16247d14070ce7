// Stand-in for the platform's com.oplus.widget.OplusGridView: the resolver grid, a GridLayout of COLUMN_SIZE
// columns showing each item's icon above its text; a click tells the item's listener the item's index in
// reading order.
package com.oplus.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

public class OplusGridView extends GridLayout {
    public static final int COLUMN_SIZE = 4;

    public OplusGridView(Context context) {
        super(context);
        setColumnCount(COLUMN_SIZE);
    }

    public void setAppInfo(OplusItem[][] items) {
        removeAllViews();
        if (items == null) {
            return;
        }
        int index = 0;
        for (OplusItem[] row : items) {
            if (row == null) {
                continue;
            }
            for (OplusItem item : row) {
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
                final OplusItem.OnItemClickListener listener = item.getOnItemClickListener();
                if (listener != null) {
                    cell.setOnClickListener(v -> listener.OnMenuItemClick(position));
                }
                addView(cell);
            }
        }
    }
}
