// Stand-in for the platform widget library's com.garberex.appcompat.preference.COUIListPreference:
// an androidx ListPreference (its choice dialog comes from the PreferenceFragmentCompat) that shows
// an assignment and, once set, a jump arrow at its end.
package com.garberex.appcompat.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

public class COUIListPreference extends ListPreference {
    private CharSequence mAssignment;
    private int mJumpResId;

    public COUIListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    /** The drawable drawn after the assignment; 0 for none. */
    public void setJump(int drawableResId) {
        if (mJumpResId != drawableResId) {
            mJumpResId = drawableResId;
            notifyChanged();
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        AssignmentWidget.bind(this, holder, mAssignment, mJumpResId);
    }
}
