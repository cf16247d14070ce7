/*
 * Extends the preference list adapter to draw attention to one preference chosen by key.
 * requestHighlight finds the position for that key, scrolls there after 200 ms and, after 500 ms,
 * stores the position and rebinds it. onBindViewHolder then tags the bound row, starts the card
 * appear animation once and schedules its removal one second later, which clears the position and
 * plays the disappear animation. A view bound at any other position that still carries the
 * highlighted tag is un-highlighted, which covers recycled views.
 */
package com.lanmenix.smartdrive.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.utils.LogUtils;

/**
 * Adapter supporting highlight background.
 */
public class HighLightablePreferenceGroupAdapter extends PreferenceGroupAdapter {

    private static final String TAG = "HighLightAbleAdapter";
    public static final String EXTRA_FRAGMENT_ARG_KEY = ":settings:fragment_args_key";
    /**
     * Highlight colours chosen by getHighlightColor: the dark one only in night mode for views
     * that disallow force dark, the light one in every other case.
     */
    private static final int HIGH_LIGHT_COLOR_PREFERENCE_DARK_MODE = 0xFF333333;
    private static final int HIGH_LIGHT_COLOR_PREFERENCE_DEFAULT = 0xFFE4E4E4;
    private static final int START_TIME = 100;
    private static final int STOP_TIME = 250;
    private static final int LAST_TIME = 500;
    private static final int DELAY_TIME = 200;
    /**
     * How long a highlight stays before requestRemoveHighlightDelayed clears it.
     */
    private static final long HIGHLIGHT_DURATION = 1_000;
    /**
     * Wait before scrolling to the target row.
     */
    private static final long DELAY_HIGHLIGHT_SCROLL_MILLIS = 200;
    /**
     * Wait before marking the row; it is longer than the scroll delay so the scroll starts first.
     */
    private static final long DELAY_HIGHLIGHT_DURATION_MILLIS = 500;

    /**
     * Adapter position that updateBackground highlights; NO_POSITION when there is none.
     */
    private int mHighlightPosition = RecyclerView.NO_POSITION;

    private final int mNormalBackgroundRes;
    private String mHighlightKey;
    /**
     * Once true, requestHighlight returns at once; it is set when the delayed highlight runs, or
     * by the constructor or setHighlightRequested.
     */
    private boolean mHighlightRequested;
    private Drawable mOriginBackground;
    /**
     * Last view bound at the highlight position, kept so reHighlightItem can replay the animation
     * without a rebind.
     */
    private View mHighlightItem;
    /**
     * True after the appear animation has started, so later binds of the row neither restart it
     * nor schedule another removal; only reHighlightItem sets it back to false.
     */
    boolean mFadeInAnimated;

    public HighLightablePreferenceGroupAdapter(
            PreferenceGroup preferenceGroup, String highlightKey, boolean highlightRequested) {
        super(preferenceGroup);

        mHighlightKey = highlightKey;
        mHighlightRequested = highlightRequested;

        final Context context = preferenceGroup.getContext();
        final TypedValue typedValue = new TypedValue();

        final android.content.res.Resources.Theme theme = context.getTheme();
        // Resolves the theme's selectable item background once; resourceId is 0 if the attribute
        // does not point to a resource.
        theme.resolveAttribute(android.R.attr.selectableItemBackground,
                typedValue, true);
        mNormalBackgroundRes = typedValue.resourceId;
    }

    private static AnimationDrawable getAnimationDrawable(int color, Drawable dr) {
        final AnimationDrawable anim = new AnimationDrawable();
        for (int i = 0; i < 6; i++) {
            ColorDrawable colorDrawable = new ColorDrawable(color);
            colorDrawable.setAlpha((int) (i * 255d / 6));
            if (dr != null) {
                Drawable[] ds = {dr, colorDrawable};
                anim.addFrame(new LayerDrawable(ds), 16);
            } else {
                anim.addFrame(colorDrawable, 16);
            }
        }

        anim.addFrame(new ColorDrawable(color), 250);

        for (int i = 0; i < 31; i++) {
            ColorDrawable colorDrawable = new ColorDrawable(color);
            colorDrawable.setAlpha((int) ((31 - i) * 255d / 31));
            if (dr != null) {
                Drawable[] ds = {dr, colorDrawable};
                anim.addFrame(new LayerDrawable(ds), 16);
            } else {
                anim.addFrame(colorDrawable, 16);
                if (i == 30) {
                    anim.addFrame(new ColorDrawable(Color.TRANSPARENT), 400);
                }
            }
        }

        if (dr != null) {
            anim.addFrame(dr, 200);
        }
        return anim;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder, int position) {
        // The base adapter binds the preference first, then the highlight is applied or cleared
        // for this position.
        super.onBindViewHolder(holder, position);
        updateBackground(holder, position);
    }

    void updateBackground(PreferenceViewHolder holder, int position) {
        final View v = holder.itemView;
        // Example: with mHighlightPosition 3, binding position 3 marks its view, while binding
        // position 5 onto a view still tagged from row 3 removes the highlight.
        if (position == mHighlightPosition) {
            mHighlightItem = v;
            addHighlightBackground(v, !mFadeInAnimated);
        } else {
            if (Boolean.TRUE.equals(v.getTag(R.id.preference_highlighted))) {
                removeHighlightBackground(v, false);
            }
        }
    }

    public void requestHighlight(View root, RecyclerView recyclerView) {
        // Returns early when a highlight has already run or been blocked, when there is no list,
        // or when no key is set.
        if (mHighlightRequested || recyclerView == null
                || TextUtils.isEmpty(mHighlightKey)) {
            return;
        }

        // A negative position means no preference in the adapter has this key.
        final int position = getPreferenceAdapterPosition(mHighlightKey);
        if (position < 0) {
            return;
        }
        // The item is fetched now so the delayed task can skip category headers.
        Preference pre = getItem(position);
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls first so the row has 300 ms to come on screen before the highlight is
                // applied.
                recyclerView.smoothScrollToPosition(position);
            }
        }, DELAY_HIGHLIGHT_SCROLL_MILLIS);

        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Category headers are scrolled to but never highlighted, and for them
                // mHighlightRequested stays false.
                if (pre != null && pre instanceof PreferenceCategory) {
                    return;
                }
                mHighlightRequested = true;
                mHighlightPosition = position;
                // Rebinding the row makes onBindViewHolder apply the highlight through
                // updateBackground.
                notifyItemChanged(mHighlightPosition);
            }
        }, DELAY_HIGHLIGHT_DURATION_MILLIS);
    }

    public void reHighlightItem() {
        if (mHighlightItem != null) {
            // Clearing the flag lets addHighlightBackground run its first-time branch again: it
            // restarts the animation and schedules another removal.
            mFadeInAnimated = false;
            this.addHighlightBackground(mHighlightItem, false);
        }
    }

    public void setHighlightKey(String highlightKey) {
        mHighlightKey = highlightKey;
    }

    public void setHighlightRequested(boolean highlightRequested) {
        mHighlightRequested = highlightRequested;
    }

    public boolean isHighlightRequested() {
        return mHighlightRequested;
    }

    void requestRemoveHighlightDelayed(View v) {
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the position first means later binds of that row no longer re-highlight
                // it.
                mHighlightPosition = RecyclerView.NO_POSITION;
                removeHighlightBackground(v, true);
            }
        }, HIGHLIGHT_DURATION);
    }

    private void addHighlightBackground(View v, boolean animate) {
        // The tag lets updateBackground recognise this view later, even after it is bound to
        // another position.
        v.setTag(R.id.preference_highlighted, true);
        // Only the first add for a highlight animates and schedules removal; repeat binds just set
        // the tag again.
        if (!mFadeInAnimated) {
            mFadeInAnimated = true;
            mOriginBackground = v.getBackground();
            if (v instanceof COUICardListSelectedItemLayout) {
                ((COUICardListSelectedItemLayout) v).startAppearAnimation();
            }
            LogUtils.d(TAG, "AddHighlight: starting fade in animation");
            requestRemoveHighlightDelayed(v);
        }
    }

    private void removeHighlightBackground(View v, boolean animate) {
        // Views that are not card layouts get no visible change here, and the highlighted tag is
        // left set.
        if (v instanceof COUICardListSelectedItemLayout) {
            ((COUICardListSelectedItemLayout) v).startDisAppearAnimationOrNot();
        }
        LogUtils.d(TAG, "Starting fade out animation");
    }

    public static int getHighlightColor(View view) {
        if (isDarkMode(view.getContext())) {
            if (!view.isForceDarkAllowed()) {
                return HIGH_LIGHT_COLOR_PREFERENCE_DARK_MODE;
            }
        }
        return HIGH_LIGHT_COLOR_PREFERENCE_DEFAULT;
    }

    /**
     * Keeps only the night bits of uiMode, so NIGHT_NO and NIGHT_UNDEFINED both count as not dark.
     */
    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
