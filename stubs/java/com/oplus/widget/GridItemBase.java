// Shared part of the stand-ins for the platform's com.oplus.widget.OplusItem and its pre-R namesake
// com.color.widget.ColorItem (no platform class of its own): one entry of the resolver grid (icon, text, background,
// click listener of the release's listener type), made by its Builder.
package com.oplus.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class GridItemBase<L> {
    private Drawable mIcon;
    private String mText;
    private Drawable mBackground;
    private L mOnItemClickListener;

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
    }

    public String getText() {
        return mText;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public L getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /** Tells the listener of a click on the item at index (reading order in the grid). */
    protected abstract void notifyClick(L listener, int index);

    /** What a click on this item at index does with the listener set now; null without one. */
    Runnable clickAction(int index) {
        final L listener = mOnItemClickListener;
        return listener == null ? null : () -> notifyClick(listener, index);
    }

    /** The item's Builder: I is the item class, L its listener type, B the Builder class itself. */
    public abstract static class BaseBuilder<I extends GridItemBase<L>, L, B extends BaseBuilder<I, L, B>> {
        private final Context mContext;
        private final I mItem;

        protected BaseBuilder(Context context, I item) {
            mContext = context;
            mItem = item;
        }

        private GridItemBase<L> fields() {
            return mItem;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setText(String text) {
            fields().mText = text;
            return self();
        }

        public B setText(int resId) {
            fields().mText = mContext.getString(resId);
            return self();
        }

        public B setIcon(Drawable icon) {
            fields().mIcon = icon;
            return self();
        }

        public B setIcon(int resId) {
            fields().mIcon = mContext.getDrawable(resId);
            return self();
        }

        public B setBackgroud(Drawable background) {
            fields().mBackground = background;
            return self();
        }

        public B setBackgroud(int resId) {
            fields().mBackground = mContext.getDrawable(resId);
            return self();
        }

        public B setOnItemClickListener(L listener) {
            fields().mOnItemClickListener = listener;
            return self();
        }

        public I create() {
            return mItem;
        }
    }
}
