// Stand-in for the platform's pre-R com.color.widget.ColorItem: one entry of the resolver grid (icon, text, background,
// click listener), made by its Builder.
package com.color.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ColorItem {
    private Drawable mIcon;
    private String mText;
    private Drawable mBackground;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void OnColorMenuItemClick(int index);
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
        private final ColorItem mItem = new ColorItem();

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

        public ColorItem create() {
            return mItem;
        }
    }
}
