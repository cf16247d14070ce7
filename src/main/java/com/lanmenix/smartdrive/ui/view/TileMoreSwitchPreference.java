/*
 * A switch preference whose row carries an extra text view with id more. Its text comes from
 * setMoreString or, until that is called, from a fixed string resource. onBindViewHolder shows or
 * hides that text and forwards its taps to the OnMoreSummaryClickListener given to
 * setMoreSummaryClickListener.
 */
package com.lanmenix.smartdrive.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUISwitchPreference;
import com.lanmenix.smartdrive.R;

public class TileMoreSwitchPreference extends COUISwitchPreference {

    private final static String TAG = "TileMoreSwitchPreference";
    private CharSequence mMoreString = "";
    /**
     * Set to true by setMoreString and never reset, so a later empty or null string still keeps
     * the resource text from coming back.
     */
    private boolean mMoreStringSet = false;
    private TextView mPermissionTitleView;
    private TextView mPermissionInfoView;
    private OnMoreSummaryClickListener mMoreSummaryClickListener;

    public TileMoreSwitchPreference(Context context) {
        super(context);
        this.setLayoutResource(R.layout.more_switch_preference_layout);
        this.setWidgetLayoutResource(R.layout.coui_preference_widget_switch);
    }

    public TileMoreSwitchPreference(Context context, AttributeSet attr){
        super(context, attr,0);
        this.setLayoutResource(R.layout.more_switch_preference_layout);
        this.setWidgetLayoutResource(R.layout.coui_preference_widget_switch);
    }

    public TileMoreSwitchPreference(Context context, AttributeSet attr, int defStyle){
        super(context, attr, defStyle);
        this.setLayoutResource(R.layout.more_switch_preference_layout);
        this.setWidgetLayoutResource(R.layout.coui_preference_widget_switch);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Until setMoreString is called, each bind takes mMoreString from the fixed resource
        // string. The empty branch runs when the shown text is empty.
        if (!mMoreStringSet) {
            mMoreString=this.getContext().getString(R.string.smart_drive_smart_on_support_apps);
        }
        // If the row layout has no view with id more, the lookup returns null and the extra line
        // is skipped entirely.
        TextView moreString =(TextView)holder.findViewById(R.id.more);
        if(null != moreString) {
            if(TextUtils.isEmpty(getMoreString())) {
                moreString.setVisibility(View.GONE);
                // Hiding the line also drops the registered listener, so a caller that later sets
                // non-empty text must call setMoreSummaryClickListener again.
                mMoreSummaryClickListener = null;
            } else {
                moreString.setVisibility(View.VISIBLE);
                moreString.setText(getMoreString());
                // The lambda reads mMoreSummaryClickListener when tapped, not when bound, so a
                // listener set after binding still gets taps, and a tap does nothing while the
                // field is null.
                moreString.setOnClickListener(v -> {
                    if(mMoreSummaryClickListener != null) {
                        mMoreSummaryClickListener.onMainLayoutClick();
                    }
                });
            }
        }
    }

    public void setMoreSummaryClickListener(OnMoreSummaryClickListener listener) {
        mMoreSummaryClickListener = listener;
    }

    public void setMoreString(CharSequence description){
        mMoreString=description;
        mMoreStringSet = true;
    }

    public CharSequence getMoreString(){
        return mMoreString;
    }

    public  interface OnMoreSummaryClickListener{
       public void onMainLayoutClick();
    }
}
