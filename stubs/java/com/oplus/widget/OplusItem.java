// Stand-in for the platform's com.oplus.widget.OplusItem: one entry of the resolver grid (icon, text, background,
// click listener), made by its Builder.
package com.oplus.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class OplusItem {
    private Drawable mIcon;
    private String mText;
    private Drawable mBackground;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void OnMenuItemClick(int index);
    }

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

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public static class Builder {
        private final Context mContext;
        private final OplusItem mItem = new OplusItem();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setText(String text) {
            mItem.mText = text;
            return this;
        }

        public Builder setText(int resId) {
            mItem.mText = mContext.getString(resId);
            return this;
        }

        public Builder setIcon(Drawable icon) {
            mItem.mIcon = icon;
            return this;
        }

        public Builder setIcon(int resId) {
            mItem.mIcon = mContext.getDrawable(resId);
            return this;
        }

        public Builder setBackgroud(Drawable background) {
            mItem.mBackground = background;
            return this;
        }

        public Builder setBackgroud(int resId) {
            mItem.mBackground = mContext.getDrawable(resId);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mItem.mOnItemClickListener = listener;
            return this;
        }

        public OplusItem create() {
            return mItem;
        }
    }
}
