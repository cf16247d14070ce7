// Stand-in for the platform's com.oplus.screenshot.OplusLongshotViewBase: what a scrolling view tells the long
// screenshot service about itself.
package com.oplus.screenshot;

import android.content.Context;

public interface OplusLongshotViewBase {
    Context getContext();

    boolean canLongScroll();

    int computeLongScrollRange();

    int computeLongScrollOffset();

    int computeLongScrollExtent();

    boolean isLongshotVisibleToUser();

    boolean findViewsLongshotInfo(OplusLongshotViewInfo info);
}
