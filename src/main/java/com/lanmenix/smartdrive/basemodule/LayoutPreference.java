package com.lanmenix.smartdrive.basemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lanmenix.smartdrive.R;

/**
 * A preference that shows the layout named by android:layout. The layout is inflated once, when
 * the preference is built, so its views can be looked up with findViewById before the list binds
 * it; binding then places that same view into the list row (R.layout.layout_preference_frame).
 */
public class LayoutPreference extends Preference {
    private final View mRootView;

    public LayoutPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Preference read android:layout into the layout resource; the row itself becomes a frame.
        mRootView = LayoutInflater.from(context).inflate(getLayoutResource(),
                new FrameLayout(context), false);
        setLayoutResource(R.layout.layout_preference_frame);
        setSelectable(false);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ViewGroup frame = (ViewGroup) holder.itemView;
        if (mRootView.getParent() == frame) {
            return;
        }
        frame.removeAllViews();
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        frame.addView(mRootView);
    }

    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
