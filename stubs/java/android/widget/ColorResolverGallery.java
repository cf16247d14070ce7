// Stand-in for the platform's pre-R android.widget.ColorResolverGallery: the resolver's horizontally scrolling gallery,
// a Gallery that tells its scroll listener whenever it scrolls.
package android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ColorResolverGallery extends Gallery {
    private OnColorGalleryScrollListener mOnScrollListener;

    public interface OnColorGalleryScrollListener {
        void onScroll(ColorResolverGallery gallery);
    }

    public ColorResolverGallery(Context context) {
        super(context);
    }

    public ColorResolverGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorResolverGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ColorResolverGallery(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnScrollListener(OnColorGalleryScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean handled = super.onScroll(e1, e2, distanceX, distanceY);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this);
        }
        return handled;
    }
}
