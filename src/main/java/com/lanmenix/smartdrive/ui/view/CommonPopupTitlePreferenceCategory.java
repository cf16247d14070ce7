/*
 * Shows a preference category title from a custom layout with a tappable popup_tap text; a tap
 * opens SupportAppListForPerformanceActivity with a type extra of 1.
 */
package com.lanmenix.smartdrive.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUIPreferenceCategory;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.ui.activity.SupportAppListForPerformanceActivity;

public class CommonPopupTitlePreferenceCategory extends COUIPreferenceCategory{

    private static final String TAG  ="CommonPopupTitlePreferenceCategory";
    private TextView mTvPopupTap;
    private Context mContext;

    public CommonPopupTitlePreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setLayoutResource(R.layout.preference_category_popup_title);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The layout set in the constructor must contain popup_tap, because the lookup result is
        // used directly; the listener is set again on every bind, since each bind may hand over a
        // different row view.
        mTvPopupTap=(TextView)holder.findViewById(R.id.popup_tap);
        mTvPopupTap
                .setOnClickListener(v -> jumpPerformanceOptimizationDrive());
    }

    private void jumpPerformanceOptimizationDrive(){
        Intent intent  =new Intent();
        intent.setAction("realme.intent.action.SMARTDRIVE_SUPPORT_PERFORMACE_OPTIMIZATION_DRIVE");
        intent.putExtra("type", 1);
        // setClass makes the intent explicit, so the class picks the target and the action only
        // travels along for that activity to read.
        intent.setClass(this.getContext(),SupportAppListForPerformanceActivity.class);
        mContext.startActivity(intent);
    }
}
