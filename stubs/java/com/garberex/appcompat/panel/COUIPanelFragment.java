// Stand-in for the platform widget library's com.garberex.appcompat.panel.COUIPanelFragment: the
// page shown inside a bottom-sheet panel: a drag handle, a toolbar (hidden until used) and a
// content container (getContentResId) for a child fragment, in a vertical layout with the id
// coui_draggable_vertical_linear_layout.
package com.garberex.appcompat.panel;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garberex.appcompat.toolbar.COUIToolbar;

public class COUIPanelFragment extends Fragment {

    /** Asked when the panel is dragged; true keeps the drag from moving the panel. */
    public interface OnPanelDragListener {
        boolean onDragWhileEditing();
    }

    private View mDragView;
    private COUIToolbar mToolbar;
    private final int mContentResId = View.generateViewId();
    private OnPanelDragListener mPanelDragListener;
    private View.OnTouchListener mOutSideViewOnTouchListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int rootId = context.getResources().getIdentifier("coui_draggable_vertical_linear_layout",
                "id", context.getPackageName());
        root.setId(rootId != 0 ? rootId : View.generateViewId());

        mDragView = new View(context);
        GradientDrawable handle = new GradientDrawable();
        handle.setCornerRadius(dp(context, 2));
        handle.setColor(0x33000000);
        mDragView.setBackground(handle);
        LinearLayout.LayoutParams dragParams = new LinearLayout.LayoutParams(dp(context, 32), dp(context, 4));
        dragParams.gravity = Gravity.CENTER_HORIZONTAL;
        dragParams.topMargin = dp(context, 8);
        dragParams.bottomMargin = dp(context, 8);
        root.addView(mDragView, dragParams);

        mToolbar = new COUIToolbar(context);
        mToolbar.setVisibility(View.GONE);
        root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        content.setId(mContentResId);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /** Called once the panel's views exist. */
    public void initView(View panelView) {
    }

    /** Called each time the hosting bottom sheet is shown. */
    public void onShow(Boolean isShowOnFirstPanel) {
    }

    public View getDragView() {
        return mDragView;
    }

    public COUIToolbar getToolbar() {
        return mToolbar;
    }

    /** Puts another toolbar in the place of the current one. */
    public void setToolbar(COUIToolbar toolbar) {
        if (toolbar == mToolbar || toolbar == null) {
            return;
        }
        if (mToolbar != null && mToolbar.getParent() instanceof ViewGroup && toolbar.getParent() == null) {
            ViewGroup parent = (ViewGroup) mToolbar.getParent();
            int index = parent.indexOfChild(mToolbar);
            parent.removeView(mToolbar);
            parent.addView(toolbar, index, mToolbar.getLayoutParams());
        }
        mToolbar = toolbar;
    }

    public int getContentResId() {
        return mContentResId;
    }

    public void setPanelDragListener(OnPanelDragListener listener) {
        mPanelDragListener = listener;
    }

    public void setOutSideViewOnTouchListener(View.OnTouchListener listener) {
        mOutSideViewOnTouchListener = listener;
    }
}
