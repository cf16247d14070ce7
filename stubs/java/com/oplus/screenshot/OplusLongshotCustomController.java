// Stand-in for the platform's com.oplus.screenshot.OplusLongshotCustomController: the long-screenshot service's
// handle on a custom scrolling view. findInfo asks the view (an invisible or non-scrollable view is marked
// unsupported); onLongScroll counts the service's scroll steps.
package com.oplus.screenshot;

public class OplusLongshotCustomController {
    private final OplusLongshotViewBase mView;
    private int mScrollCount;

    public OplusLongshotCustomController(OplusLongshotViewBase view, String name) {
        mView = view;
    }

    public void onLongScroll() {
        mScrollCount++;
    }

    public boolean findInfo(OplusLongshotViewInfo info) {
        if (mView == null || !mView.isLongshotVisibleToUser() || !mView.canLongScroll()) {
            if (info != null) {
                info.setUnsupported();
            }
            return false;
        }
        return mView.findViewsLongshotInfo(info);
    }
}
