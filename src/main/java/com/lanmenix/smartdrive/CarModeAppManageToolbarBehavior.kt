/*
 * Fades in and widens a divider line inside an AppBarLayout as the list below it scrolls up. On
 * the first qualifying nested scroll start, onStartNestedScroll captures the app bar height as a
 * baseline, finds the divider, and derives the y thresholds for both effects. It then hooks the
 * scrolling view's scroll-change listener. onListScroll uses those thresholds with the window
 * position of the list's first visible child to set the divider's alpha and side margins. All
 * fields are shared state between these two methods, so the thresholds exist only after a nested
 * scroll has started.
 */
package com.lanmenix.smartdrive

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.COUIRecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.absoluteValue

class CarModeAppManageToolbarBehavior(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<AppBarLayout>(context, attrs), AbsListView.OnScrollListener {
    companion object {
        private const val TAG = "CarModeAppManageToolbarBehavior"
    }

    private var mScrollView: View? = null
    private var mChild: View? = null
    /**
     * Y at which both effects begin, taken from the app bar's measured height; while it is still 0
     * the one-time setup below has not run.
     */
    private var mListFirstChildInitY = 0
    private var mAppBarLayoutHeight = 0
    /**
     * Scratch values reused, first for the alpha pass and then for the width pass of each
     * onListScroll call.
     */
    private var mCurrentOffset = 0
    private var mNewOffset = 0
    private val mLocation = IntArray(2)
    private var mLocationY = 0
    private var mDividerAlphaChangeEndY = 0
    private var mDividerAlphaChangeOffset = 0
    private var mDividerWidthChangeInitY = 0
    private var mDividerWidthChangeEndY = 0
    private var mDividerWidthChangeOffset = 0
    private var mDividerWidthRange = 0f
    private var mDividerAlphaRange = 0f
    private var mDividerParams: AppBarLayout.LayoutParams? = null
    /**
     * Full left and right margin of the divider when it is at rest; it shrinks toward 0 as the
     * divider widens.
     */
    private var mMarginLeftRight: Int
    private var mResources: Resources

    init {
        val resources = context.getResources()
        mResources = resources
        mMarginLeftRight = mResources.getDimensionPixelOffset(R.dimen.common_margin)
        mDividerAlphaChangeOffset =
            mResources.getDimensionPixelOffset(R.dimen.preference_line_alpha_range_change_offset)
        mDividerWidthChangeOffset =
            mResources.getDimensionPixelOffset(R.dimen.preference_divider_width_change_offset)
    }

    private var mDivider: View? = null

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Accepts only vertical scrolls where the space above the scrolling child is no taller
        // than the app bar, that is, a list sitting right under it.
        val flag = ((axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0)
                && ((coordinatorLayout.getHeight() - directTargetChild.getHeight()) <= child.getHeight());
        // Refreshed on every start so that onListScroll subtracts the current height.
        mAppBarLayoutHeight = child.getMeasuredHeight();
        if (flag) {
            // One-time setup; if the measured height is still 0 here, it repeats on the next
            // start.
            if (mListFirstChildInitY <= 0) {
                mListFirstChildInitY = child.getMeasuredHeight();
                mScrollView = target;
                mDivider = child.findViewById<View>(R.id.divider_line)
                val layoutParams = (mDivider?.getLayoutParams() as? AppBarLayout.LayoutParams)
                mDividerParams = layoutParams
                mDividerAlphaChangeEndY = mListFirstChildInitY - mDividerAlphaChangeOffset
                // The width change starts a further dimension offset below the alpha start, and
                // each change spans its own offset range.
                mDividerWidthChangeInitY = mListFirstChildInitY - mResources
                    .getDimensionPixelOffset(R.dimen.preference_divider_width_start_count_offset)
                mDividerWidthChangeEndY = mDividerWidthChangeInitY - mDividerWidthChangeOffset
            }
            // Set on every accepted start, replacing any earlier listener on the same target.
            target.setOnScrollChangeListener(
                View.OnScrollChangeListener
                { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> this.onListScroll() })
        }

        // Returning false keeps CoordinatorLayout from sending nested pre-scroll and scroll events
        // here, so the divider is driven only by the scroll listener.
        return false
    }

    override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {
    }

    override fun onScroll(
        absListView: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        onListScroll()
    }

    private fun onListScroll() {
        // Tracks the first VISIBLE child of the scrolling view, or the view itself when it has no
        // children or none are visible.
        mScrollView?.let {
            mChild = it
            if (it is ViewGroup && it.childCount > 0) {
                var i = 0
                val count = it.childCount
                while (i < count) {
                    if (View.VISIBLE == it.getChildAt(i).visibility) {
                        mChild = it.getChildAt(i)
                        break
                    }
                    i++
                }
            }
        }
        try {
            // The app bar height is subtracted only when the tracked child is past adapter
            // position 0 in a COUIRecyclerView; otherwise nothing is subtracted.
            var appBarLayoutHeight =
                if (mChild != null) (if (mScrollView is COUIRecyclerView && (mScrollView as COUIRecyclerView).getChildPosition(
                        mChild!!
                    ) > 0
                ) mAppBarLayoutHeight else 0) else 0
            mChild?.getLocationInWindow(mLocation)
            mLocationY = mLocation[1] - appBarLayoutHeight
            // Example: init Y 200 and alpha offset 40 give end Y 160. A child at Y 180 gives
            // offset 20, so alpha is 20/40 = 0.5. At 150 the offset is clamped to 40, and above
            // 200 it is 0.
            mNewOffset = if (mLocationY < mDividerAlphaChangeEndY) {
                mDividerAlphaChangeOffset
            } else {
                if (mLocationY > mListFirstChildInitY) 0 else (mListFirstChildInitY - mLocationY)
            }
            mCurrentOffset = mNewOffset
            // At exactly the end Y the ratio would already be 1, so the else branch gives the same
            // opaque result.
            if (mLocationY > mDividerAlphaChangeEndY) {
                mDividerAlphaRange = mCurrentOffset.absoluteValue.toFloat() / mDividerAlphaChangeOffset
                mDivider?.setAlpha(mDividerAlphaRange)
            } else {
                mDivider?.setAlpha(1f)
            }
            // Example: width init Y 150 and width offset 30 give end Y 120. A child at 135 gives
            // offset 15, a range of 0.5, and each side margin becomes half of mMarginLeftRight.
            mNewOffset = if (mLocationY < mDividerWidthChangeEndY) {
                mDividerWidthChangeOffset
            } else {
                if (mLocationY > mDividerWidthChangeInitY) 0 else (mDividerWidthChangeInitY - mLocationY);
            }
            mCurrentOffset = mNewOffset
            mDividerWidthRange =
                mCurrentOffset.absoluteValue.toFloat() / mDividerWidthChangeOffset
            mDividerParams?.let {
                it.setMargins(
                    (mMarginLeftRight * (1 - mDividerWidthRange)).toInt(),
                    it.topMargin,
                    (mMarginLeftRight * (1 - mDividerWidthRange)).toInt(),
                    it.bottomMargin
                )
            }
            // Assigning layoutParams again makes the view lay itself out with the changed margins.
            mDivider?.layoutParams = mDividerParams
        } catch (e: ClassCastException) {
            // ignored
        }

    }
}
