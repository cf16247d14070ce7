/*
 * A preference row hosting a COUIDefaultTopTips banner with a tinted location icon, text and
 * ignore and open buttons. Two click listeners are built once in the constructor and attached to
 * the banner on every bind. Each one passes the click on to every TopTipsClickLister in
 * callBackList. Callers register through addTopTipsClickLister and removeTopTipsClickLister; the
 * list is read at click time, so changes take effect without a rebind.
 */
package com.lanmenix.smartdrive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.tintimageview.COUITintUtil;
import com.garberex.appcompat.tips.def.COUIDefaultTopTips;
import com.lanmenix.smartdrive.R;

import java.util.ArrayList;

public class TopTipsPreference extends COUIPreference {

    private static final String TAG = "TopTipsPreference";

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    /**
     * Keeps listeners in insertion order and allows duplicates, so a listener added twice runs
     * twice per click, and remove takes out only its first occurrence.
     */
    private ArrayList<TopTipsClickLister> callBackList = new ArrayList<>();
    private Context mContext;
    int mHorizontalMargin;

    public TopTipsPreference(Context context) {
        // The one- and two-argument constructors chain down to the four-argument one with
        // R.attr.preferenceStyle and a style resource of 0.
        this(context, null);
    }

    public TopTipsPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    public TopTipsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TopTipsPreference(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        // The widget layout must contain a COUIDefaultTopTips with id top_tip, because
        // onBindViewHolder casts the lookup and calls it directly.
        setWidgetLayoutResource(R.layout.device_preference_header);

        positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loops over callBackList itself, so a callback must not add or remove listeners
                // here; the ArrayList iterator would throw ConcurrentModificationException on its
                // next step.
                for (TopTipsClickLister callBack : callBackList) {
                    callBack.onPositiveClick();
                }
            }
        };

        negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (TopTipsClickLister callBack : callBackList) {
                    callBack.onNegativeClick();
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        COUIDefaultTopTips mTopTips = (COUIDefaultTopTips) holder.findViewById(R.id.top_tip);
        // mHorizontalMargin is loaded before setTopTips pads the tip with it.
        mHorizontalMargin =  mContext.getResources().getDimensionPixelOffset(R.dimen.coui_preference_card_margin_horizontal);
        setTopTips(mTopTips);
    }


    private void setTopTips(COUIDefaultTopTips topTips) {
        // Text, icon, buttons, listeners and padding are all set again on each bind, so the banner
        // shows the same content after every rebind.
        topTips.setTipsText(mContext.getString(R.string.smart_find_device));
        // The drawable is tinted with Color.BLUE, a fixed color that does not follow the theme.
        Drawable drawable =COUITintUtil.tintDrawable(ContextCompat.getDrawable(mContext,R.drawable.drivemode_location),Color.BLUE);
        topTips.setStartIcon(drawable);
        topTips.setNegativeButton(mContext.getString(R.string.smart_ignore));
        topTips.setPositiveButton(mContext.getString(R.string.smart_open));
        topTips.setPositiveButtonListener(positiveListener);
        topTips.setNegativeButtonListener(negativeListener);
        topTips.setPadding(mHorizontalMargin, 0, mHorizontalMargin, 0);
    }

    public void addTopTipsClickLister(TopTipsClickLister callBack) {
        callBackList.add(callBack);
    }

    public void removeTopTipsClickLister(TopTipsClickLister callBack) {
        callBackList.remove(callBack);
    }

    public interface TopTipsClickLister {
        void onPositiveClick();

        void onNegativeClick();
    }
}
