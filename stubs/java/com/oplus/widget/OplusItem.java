// Stand-in for the platform's com.oplus.widget.OplusItem: one entry of the resolver grid (icon, text, background,
// click listener), made by its Builder.
// Its fields and Builder are GridItemBase's, shared with the pre-R class.
package com.oplus.widget;

import android.content.Context;

public class OplusItem extends GridItemBase<OplusItem.OnItemClickListener> {
    public interface OnItemClickListener {
        void OnMenuItemClick(int index);
    }

    @Override
    protected void notifyClick(OnItemClickListener listener, int index) {
        listener.OnMenuItemClick(index);
    }

    public static class Builder extends GridItemBase.BaseBuilder<OplusItem, OnItemClickListener, Builder> {
        public Builder(Context context) {
            super(context, new OplusItem());
        }
    }
}
