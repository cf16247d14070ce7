/*
 * Defines a version-neutral view of a resolver gallery: the view methods a caller needs, plus a
 * scroll-listener hook that takes an AbsSpinner. Two nested subclasses implement it on the
 * platform galleries: OplusResolverGalleryImplR on android.widget.OplusResolverGallery and
 * OplusResolverGalleryImplQ on ColorResolverGallery. Each registers itself as the platform scroll
 * listener and forwards every scroll to the caller's listener, passing the platform gallery.
 */
package com.heytap.addon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.ColorResolverGallery;
import android.widget.SpinnerAdapter;

public interface OplusResolverGallery {

    /**
     * Receives the scrolling gallery as an AbsSpinner, a type that both platform galleries can be
     * passed as.
     */
    public interface OnGalleryScrollListener {
        void onScroll(AbsSpinner absSpinner);
    }

    class OplusResolverGalleryImplR extends android.widget.OplusResolverGallery implements OplusResolverGallery, android.widget.OplusResolverGallery.OnGalleryScrollListener {
        OplusResolverGallery.OnGalleryScrollListener mListener;

        public OplusResolverGalleryImplR(Context context) {
            super(context);
        }

        public OplusResolverGalleryImplR(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public OplusResolverGalleryImplR(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public OplusResolverGalleryImplR(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override // com.heytap.addon.widget.OplusResolverGallery
        public void setOnScrollListener(OplusResolverGallery.OnGalleryScrollListener listener) {
            this.mListener = listener;
            setOnScrollListener((android.widget.OplusResolverGallery.OnGalleryScrollListener) this);
        }

        public void onScroll(android.widget.OplusResolverGallery gallery) {
            // Runs only after setOnScrollListener has stored mListener, because that method is
            // what registers this object with the platform.
            this.mListener.onScroll(gallery);
        }
    }

    class OplusResolverGalleryImplQ extends ColorResolverGallery implements OplusResolverGallery, ColorResolverGallery.OnColorGalleryScrollListener {
        OplusResolverGallery.OnGalleryScrollListener mListener;

        public OplusResolverGalleryImplQ(Context context) {
            super(context);
        }

        public OplusResolverGalleryImplQ(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public OplusResolverGalleryImplQ(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public OplusResolverGalleryImplQ(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override // com.heytap.addon.widget.OplusResolverGallery
        public void setOnScrollListener(OplusResolverGallery.OnGalleryScrollListener listener) {
            this.mListener = listener;
            // Same ordering as the R variant: store the caller's listener, then register this
            // object through the ColorResolverGallery overload.
            setOnScrollListener((ColorResolverGallery.OnColorGalleryScrollListener) this);
        }

        public void onScroll(ColorResolverGallery gallery) {
            this.mListener.onScroll(gallery);
        }
    }

    /**
     * Both gallery superclasses already have these methods, so the nested classes satisfy them by
     * inheritance without declaring them.
     */
    int getChildCount();

    View getChildAt(int i);

    int getHeight();

    int getLeft();

    int getRight();

    void setAdapter(SpinnerAdapter spinnerAdapter);

    void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener);

    void setOnScrollListener(OnGalleryScrollListener onGalleryScrollListener);

    void setSelection(int i);
}
