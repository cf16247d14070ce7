// Stand-in for the platform's android.widget.OplusResolverGallery: the resolver's horizontally scrolling gallery,
// a Gallery that tells its scroll listener whenever it scrolls.
package android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OplusResolverGallery extends Gallery {
    private OnGalleryScrollListener mOnScrollListener;

    public interface OnGalleryScrollListener {
        void onScroll(OplusResolverGallery gallery);
    }

    public OplusResolverGallery(Context context) {
        super(context);
    }

    public OplusResolverGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OplusResolverGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OplusResolverGallery(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnScrollListener(OnGalleryScrollListener listener) {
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
