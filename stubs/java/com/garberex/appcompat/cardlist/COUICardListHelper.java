// Stand-in for the platform widget library's com.garberex.appcompat.cardlist.COUICardListHelper:
// gives a row of a card list the card background for its place in the card (rounded top for the
// head, square for the middle, rounded bottom for the tail, all rounded for a single row).
package com.garberex.appcompat.cardlist;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import com.garberex.appcompat.contextutil.COUIContextUtil;

public class COUICardListHelper {
    public static final int NONE = 0;
    public static final int HEAD = 1;
    public static final int MIDDLE = 2;
    public static final int TAIL = 3;
    public static final int FULL = 4;

    private static final float CORNER_DP = 16f;

    public static void setItemCardBackground(View view, int position) {
        if (view == null) {
            return;
        }
        if (position == NONE) {
            view.setBackground(null);
            return;
        }
        float r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_DP,
                view.getResources().getDisplayMetrics());
        float top = position == HEAD || position == FULL ? r : 0f;
        float bottom = position == TAIL || position == FULL ? r : 0f;
        GradientDrawable card = new GradientDrawable();
        card.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        int color = COUIContextUtil.getAttrColor(view.getContext(),
                com.google.android.material.R.attr.colorSurface);
        card.setColor(color != 0 ? color : 0xFFFFFFFF);
        view.setBackground(card);
    }
}
