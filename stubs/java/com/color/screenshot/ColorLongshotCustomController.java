// Stand-in for the platform's pre-R com.color.screenshot.ColorLongshotCustomController: the long-screenshot service's
// handle on a custom scrolling view. findInfo asks the view (an invisible or non-scrollable view is marked
// unsupported); onLongScroll counts the service's scroll steps.
package com.color.screenshot;

public class ColorLongshotCustomController {
    private final ColorLongshotViewBase mView;
    private int mScrollCount;

    public ColorLongshotCustomController(ColorLongshotViewBase view, String name) {
        mView = view;
    }

    public void onLongScroll() {
        mScrollCount++;
    }

    public boolean findInfo(ColorLongshotViewInfo info) {
        if (mView == null || !mView.isLongshotVisibleToUser() || !mView.canLongScroll()) {
            if (info != null) {
                info.setUnsupported();
            }
            return false;
        }
        return mView.findViewsLongshotInfo(info);
    }
}
