// Stand-in for the platform UI library's COUIForegroundListView: a ListView.
package com.garberex.appcompat.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class COUIForegroundListView extends ListView {
    public COUIForegroundListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
