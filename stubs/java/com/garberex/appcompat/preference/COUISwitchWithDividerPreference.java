// Stand-in for the platform widget library's
// com.garberex.appcompat.preference.COUISwitchWithDividerPreference: a switch preference split in
// two: a tap on the switch toggles it (through the change listener), a tap on the rest of the row
// goes to the main-layout listener (when one is set).
package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

public class COUISwitchWithDividerPreference extends COUISwitchPreference {

    public interface OnMainLayoutClickListener {
        void onMainLayoutClick();
    }

    private OnMainLayoutClickListener mOnMainLayoutClickListener;

    public COUISwitchWithDividerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMainLayoutListener(OnMainLayoutClickListener listener) {
        mOnMainLayoutClickListener = listener;
    }

    /**
     * The switch takes its own taps: SwitchPreferenceCompat's checked-change listener asks the
     * change listener and keeps or reverts the new state.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View switchView = holder.findViewById(androidx.preference.R.id.switchWidget);
        if (switchView != null) {
            switchView.setClickable(true);
            switchView.setFocusable(true);
        }
    }

    @Override
    protected void onClick() {
        if (mOnMainLayoutClickListener != null) {
            mOnMainLayoutClickListener.onMainLayoutClick();
        } else {
            super.onClick();
        }
    }
}
