// Stand-in for the platform widget library's androidx.recyclerview.widget.COUIRecyclerView: the
// library's list, an androidx RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class COUIRecyclerView extends RecyclerView {
    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
