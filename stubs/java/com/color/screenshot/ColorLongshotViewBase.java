// Stand-in for the platform's pre-R com.color.screenshot.ColorLongshotViewBase: what a scrolling view tells the long
// screenshot service about itself.
package com.color.screenshot;

import android.content.Context;

public interface ColorLongshotViewBase {
    Context getContext();

    boolean canLongScroll();

    int computeLongScrollRange();

    int computeLongScrollOffset();

    int computeLongScrollExtent();

    boolean isLongshotVisibleToUser();

    boolean findViewsLongshotInfo(ColorLongshotViewInfo info);
}
