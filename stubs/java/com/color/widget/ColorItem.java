// Stand-in for the platform's pre-R com.color.widget.ColorItem: one entry of the resolver grid (icon, text, background,
// click listener), made by its Builder.
// Its fields and Builder are GridItemBase's, shared with the R class.
package com.color.widget;

import android.content.Context;

import com.oplus.widget.GridItemBase;

public class ColorItem extends GridItemBase<ColorItem.OnItemClickListener> {
    public interface OnItemClickListener {
        void OnColorMenuItemClick(int index);
    }

    @Override
    protected void notifyClick(OnItemClickListener listener, int index) {
        listener.OnColorMenuItemClick(index);
    }

    public static class Builder extends GridItemBase.BaseBuilder<ColorItem, OnItemClickListener, Builder> {
        public Builder(Context context) {
            super(context, new ColorItem());
        }
    }
}
