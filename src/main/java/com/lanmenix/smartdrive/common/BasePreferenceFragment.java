/*
 * Sets up the toolbar of a preference screen once the parent class has built its view. It inflates
 * the subclass's optional menu and click listener, adds a back arrow that finishes the host
 * activity, sets the title and colours the app bar. Subclasses must supply the title and may
 * override the menu and listener hooks, where 0 and null mean none. Percent-width indenting of the
 * list is decided when the view is created and again on every configuration change.
 */
package com.lanmenix.smartdrive.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.embedding.SplitController;

import com.garberex.appcompat.contextutil.COUIContextUtil;
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.utils.LogUtils;

public abstract class BasePreferenceFragment extends RealmeSettingsHighlightableFragment {
    /**
     * Found in the view the parent builds; it stays null when that layout has no R.id.toolbar, and
     * getmToolbar hands out the same possibly-null value.
     */
    private Toolbar mToolbar;
    /**
     * Assigned only when a toolbar was found, so subclasses reading it must expect null otherwise.
     */
    protected AppBarLayout mColorAppBarLayout;
    private RecyclerView mRecyclerView;

    @Override
    public abstract String getTitle();

    /**
     * The default 0 means no menu is inflated; a subclass returns a menu resource ID to get one.
     */
    public int getMenuResId() {
        return 0;
    }

    /**
     * The default null leaves the toolbar without a menu click listener.
     */
    public Toolbar.OnMenuItemClickListener getOnMenuItemClickListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the layout; a null result is passed straight back and no toolbar work
        // happens.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            return null;
        }
        mToolbar = view.findViewById(R.id.toolbar);
        // All toolbar, app bar and indent setup depends on the layout having a toolbar; without
        // one the view is returned as the parent built it.
        if (mToolbar != null) {
            if (getMenuResId() != 0) {
                mToolbar.inflateMenu(getMenuResId());
            }

            Toolbar.OnMenuItemClickListener listener = getOnMenuItemClickListener();
            if (listener != null) {
                mToolbar.setOnMenuItemClickListener(listener);
            }
            mToolbar.setNavigationIcon(R.drawable.coui_back_arrow);
            mToolbar.setNavigationContentDescription(R.string.abc_action_bar_up_description);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    getActivity().finish();
                }
            });
            // Turns on nested scrolling for the list so that a coordinating parent can see its
            // scrolls.
            ViewCompat.setNestedScrollingEnabled(getListView(), true);
            final String title = getTitle();
            // A null or empty title leaves the toolbar's existing title in place.
            if (!TextUtils.isEmpty(title)) {
                mToolbar.setTitle(title);
            }
            // Precondition: any layout with a toolbar must also have R.id.appbar_layout, because
            // the result is used at once without a null check.
            mColorAppBarLayout = view.findViewById(R.id.appbar_layout);
            mColorAppBarLayout.setBackgroundColor(COUIContextUtil.getAttrColor(getContext(), R.attr.couiColorBackgroundWithCard));
            // Runs last, after the list exists, because it may cast the list and change its
            // indent.
            setPercentIndentEnabled();
        }
        return view;
    }

    /**
     * Does nothing below API 33 or without a context. The context must be an Activity and the list
     * must be a COUIPercentWidthRecyclerView. Percent indent is only ever turned off here, when
     * the device can embed activities in a split (androidx.window 1.0.0 cannot tell whether this
     * one activity is embedded).
     */
    private void setPercentIndentEnabled() {
        Activity activity = (Activity) getContext();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        boolean isActivityEmbedded = SplitController.getInstance().isSplitSupported();
        LogUtils.d(activity.getPackageName(), "BasePreferenceFragment onCreateView isActivityEmbedded:" + isActivityEmbedded);
        if (isActivityEmbedded) {
            ((COUIPercentWidthRecyclerView)getListView()).setPercentIndentEnabled(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the split check on each configuration change so the indent decision reflects the
        // current state.
        setPercentIndentEnabled();
    }

    private View getStatusBarView() {
        int statusBarHeight = UiUtils.getStatusBarHeight(getActivity());
        ImageView statusBarView = new ImageView(getActivity());
        int color = COUIContextUtil.getAttrColor(getContext(), R.attr.couiColorBackgroundWithCard);
        statusBarView.setBackgroundColor(color);
        statusBarView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(params);
        return statusBarView;
    }

    /**
     * Returns null before onCreateView has run or when the layout has no toolbar.
     */
    public Toolbar getmToolbar() {
        return mToolbar;
    }
}
