// Stand-in for the platform widget library's com.garberex.appcompat.preference.COUIPreference: an
// androidx Preference that can also show an "assignment" (its current value) at its end.
package com.garberex.appcompat.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class COUIPreference extends Preference {
    private CharSequence mAssignment;

    public COUIPreference(Context context) {
        super(context);
    }

    public COUIPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAssignment(CharSequence assignment) {
        if (!TextUtils.equals(mAssignment, assignment)) {
            mAssignment = assignment;
            notifyChanged();
        }
    }

    public CharSequence getAssignment() {
        return mAssignment;
    }

    /** The arrow drawn after the assignment; 0 for none. */
    int getJumpResId() {
        return 0;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        AssignmentWidget.bind(this, holder, mAssignment, getJumpResId());
    }
}
