/*
 * Wraps a single grid menu item backed by either com.oplus.widget.OplusItem on R or later, or
 * ColorItem on earlier releases. The Builder picks which one with the same version check. Builder
 * setters forward to the matching platform builder, and create wraps the built platform item. The
 * item's getters then read from that same backing object. The nested OnItemClickListenerQ and
 * OnItemClickListenerR classes adapt click listeners by wrapping a caller listener and forwarding
 * the clicked id to it.
 */
package com.heytap.addon.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.color.widget.ColorItem;
import com.heytap.addon.utils.VersionUtils;

public class OplusItem {
    /**
     * Only one of these two fields is set, by whichever constructor was used. The version-checked
     * getters assume it matches the running release.
     */
    private ColorItem mColorItem;
    private com.oplus.widget.OplusItem mOplusItem;

    /**
     * Version-neutral click callback that receives the clicked item's id. The nested classes adapt
     * it to each platform's listener type.
     */
    public interface OnItemClickListener {
        void OnMenuItemClick(int i);

        /**
         * Implements both interfaces so one object can be given to ColorItem and also returned as
         * an addon listener from getOnItemClickListener.
         */
        public static class OnItemClickListenerQ implements ColorItem.OnItemClickListener, OnItemClickListener {
            private OnItemClickListener mOnItemClickListener;

            public OnItemClickListenerQ(OnItemClickListener listener) {
                this.mOnItemClickListener = listener;
            }

            @Override // com.color.widget.ColorItem.OnItemClickListener
            public void OnColorMenuItemClick(int id) {
                this.mOnItemClickListener.OnMenuItemClick(id);
            }

            @Override // com.heytap.addon.widget.OplusItem.OnItemClickListener
            public void OnMenuItemClick(int id) {
                // Routes through OnColorMenuItemClick, so a click raised from either side reaches
                // the wrapped listener exactly once.
                OnColorMenuItemClick(id);
            }
        }

        public static class OnItemClickListenerR implements com.oplus.widget.OplusItem.OnItemClickListener, OnItemClickListener {
            private OnItemClickListener mOnItemClickListener;

            public OnItemClickListenerR(OnItemClickListener listener) {
                this.mOnItemClickListener = listener;
            }

            @Override // com.oplus.widget.OplusItem.OnItemClickListener
            public void OnMenuItemClick(int id) {
                this.mOnItemClickListener.OnMenuItemClick(id);
            }
        }
    }

    public OplusItem(com.oplus.widget.OplusItem oplusItem) {
        this.mOplusItem = oplusItem;
    }

    public OplusItem(ColorItem colorItem) {
        this.mColorItem = colorItem;
    }

    public com.oplus.widget.OplusItem getOplusItem() {
        return this.mOplusItem;
    }

    public ColorItem getColorItem() {
        return this.mColorItem;
    }

    /**
     * Writes straight to the backing item with no local copy, so a later getIcon reads the value
     * back from that same platform item.
     */
    public void setIcon(Drawable icon) {
        if (VersionUtils.greaterOrEqualsToR()) {
            this.mOplusItem.setIcon(icon);
        } else {
            this.mColorItem.setIcon(icon);
        }
    }

    public Drawable getIcon() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return this.mOplusItem.getIcon();
        }
        return this.mColorItem.getIcon();
    }

    public String getText() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return this.mOplusItem.getText();
        }
        return this.mColorItem.getText();
    }

    public OnItemClickListener getOnItemClickListener() {
        if (VersionUtils.greaterOrEqualsToR()) {
            // These casts succeed only when the platform item's listener was installed through
            // Builder.setOnItemClickListener, which wraps it in these adapter types. A null
            // listener passes through as null.
            return (OnItemClickListener.OnItemClickListenerR) this.mOplusItem.getOnItemClickListener();
        }
        return (OnItemClickListener.OnItemClickListenerQ) this.mColorItem.getOnItemClickListener();
    }

    public static class Builder {
        private ColorItem.Builder mColorItemBuilder;
        private com.oplus.widget.OplusItem.Builder mOplusItemBuilder;

        /**
         * Wraps an existing platform builder. The setters still choose by release, so the builder
         * supplied must be the kind that matches the running release.
         */
        public Builder(com.oplus.widget.OplusItem.Builder builder) {
            this.mOplusItemBuilder = builder;
        }

        public Builder(Context context) {
            if (VersionUtils.greaterOrEqualsToR()) {
                this.mOplusItemBuilder = new com.oplus.widget.OplusItem.Builder(context);
            } else {
                this.mColorItemBuilder = new ColorItem.Builder(context);
            }
        }

        public Builder(ColorItem.Builder builder) {
            this.mColorItemBuilder = builder;
        }

        public Builder setText(String title) {
            if (VersionUtils.greaterOrEqualsToR()) {
                this.mOplusItemBuilder.setText(title);
            } else {
                this.mColorItemBuilder.setText(title);
            }
            return this;
        }

        public Builder setText(int resId) {
            if (VersionUtils.greaterOrEqualsToR()) {
                this.mOplusItemBuilder.setText(resId);
            } else {
                this.mColorItemBuilder.setText(resId);
            }
            return this;
        }

        public Builder setIcon(Drawable icon) {
            if (VersionUtils.greaterOrEqualsToR()) {
                this.mOplusItemBuilder.setIcon(icon);
            } else {
                this.mColorItemBuilder.setIcon(icon);
            }
            return this;
        }

        public Builder setIcon(int resId) {
            if (VersionUtils.greaterOrEqualsToR()) {
                this.mOplusItemBuilder.setIcon(resId);
            } else {
                this.mColorItemBuilder.setIcon(resId);
            }
            return this;
        }

        public Builder setBackgroud(Drawable background) {
            if (VersionUtils.greaterOrEqualsToR()) {
                this.mOplusItemBuilder.setBackgroud(background);
            } else {
                this.mColorItemBuilder.setBackgroud(background);
            }
            return this;
        }

        public Builder setBackgroud(int resId) {
            if (VersionUtils.greaterOrEqualsToR()) {
                this.mOplusItemBuilder.setBackgroud(resId);
            } else {
                this.mColorItemBuilder.setBackgroud(resId);
            }
            return this;
        }

        /**
         * The caller's listener is wrapped in a new adapter on each call, so
         * getOnItemClickListener later returns the adapter, not the original object.
         */
        public Builder setOnItemClickListener(OnItemClickListener listener) {
            if (VersionUtils.greaterOrEqualsToR()) {
                this.mOplusItemBuilder.setOnItemClickListener(new OnItemClickListener.OnItemClickListenerR(listener));
            } else {
                this.mColorItemBuilder.setOnItemClickListener(new OnItemClickListener.OnItemClickListenerQ(listener));
            }
            return this;
        }

        /**
         * Wraps whatever the platform builder's create returns in a new OplusItem, using the
         * constructor for that platform type.
         */
        public OplusItem create() {
            if (VersionUtils.greaterOrEqualsToR()) {
                return new OplusItem(this.mOplusItemBuilder.create());
            }
            return new OplusItem(this.mColorItemBuilder.create());
        }
    }
}
