/*
 * Wraps a platform grid view that holds a two-dimensional array of app items. It creates
 * com.oplus.widget.OplusGridView on R or later and ColorGridView before that. setAppInfo unwraps
 * each addon OplusItem into the matching platform item and hands the new array to the wrapped
 * view. The getters return the wrapped view itself.
 */
package com.heytap.addon.widget;

import android.content.Context;
import android.view.View;

import com.color.widget.ColorGridView;
import com.color.widget.ColorItem;
import com.heytap.addon.utils.VersionUtils;

public class OplusGridView extends View {
    private ColorGridView colorGridView;
    /**
     * This is 4 on every release, because both branches of the static initializer assign the same
     * value.
     */
    public static int COLUMN_SIZE;
    private com.oplus.widget.OplusGridView oplusGridView;

    static {
        if (VersionUtils.greaterOrEqualsToR()) {
            COLUMN_SIZE = 4;
        } else {
            COLUMN_SIZE = 4;
        }
    }

    public void setAppInfo(OplusItem[][] item) {
        int length = item.length;
        if (VersionUtils.greaterOrEqualsToR()) {
            // Rows are allocated one by one, so ragged input, such as rows of 4 and 2 items, keeps
            // its shape. Each item must have been built for this same release, or getOplusItem
            // returns null.
            com.oplus.widget.OplusItem[][] itemR = new com.oplus.widget.OplusItem[length][];
            for (int i = 0; i < length; i++) {
                itemR[i] = new com.oplus.widget.OplusItem[item[i].length];
                for (int j = 0; j < item[i].length; j++) {
                    itemR[i][j] = item[i][j].getOplusItem();
                }
            }
            this.oplusGridView.setAppInfo(itemR);
            return;
        }
        ColorItem[][] itemQ = new ColorItem[length][];
        for (int i = 0; i < length; i++) {
            itemQ[i] = new ColorItem[item[i].length];
            for (int j = 0; j < item[i].length; j++) {
                itemQ[i][j] = item[i][j].getColorItem();
            }
        }
        this.colorGridView.setAppInfo(itemQ);
    }

    public OplusGridView(Context context) {
        super(context);
        if (VersionUtils.greaterOrEqualsToR()) {
            this.oplusGridView = new com.oplus.widget.OplusGridView(context);
        } else {
            this.colorGridView = new ColorGridView(context);
        }
    }

    public com.oplus.widget.OplusGridView getOplusGridView() {
        return this.oplusGridView;
    }

    public ColorGridView getColorGridView() {
        return this.colorGridView;
    }
}
