// Stand-in for the platform widget library's com.garberex.appcompat.picker.COUITimeLimitPicker: an
// hour and a minute wheel (NumberPickers), in 24-hour form or 12-hour form with an AM/PM wheel,
// with optional unit labels after the wheels.
package com.garberex.appcompat.picker;

import android.content.Context;
import android.icu.text.MeasureFormat;
import android.icu.util.MeasureUnit;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class COUITimeLimitPicker extends LinearLayout {
    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;
    private final NumberPicker mAmPmPicker;
    private final TextView mHourLabel;
    private final TextView mMinuteLabel;
    private boolean mIs24HourView = true;
    private boolean mTextVisible = true;

    public COUITimeLimitPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUITimeLimitPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        MeasureFormat units = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT);

        mHourPicker = new NumberPicker(context);
        mHourLabel = label(context, units.getUnitDisplayName(MeasureUnit.HOUR));
        mMinutePicker = new NumberPicker(context);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(59);
        mMinutePicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        mMinuteLabel = label(context, units.getUnitDisplayName(MeasureUnit.MINUTE));
        mAmPmPicker = new NumberPicker(context);
        mAmPmPicker.setMinValue(0);
        mAmPmPicker.setMaxValue(1);
        mAmPmPicker.setDisplayedValues(DateFormatSymbols.getInstance(locale).getAmPmStrings());

        addView(mHourPicker);
        addView(mHourLabel);
        addView(mMinutePicker);
        addView(mMinuteLabel);
        addView(mAmPmPicker);
        applyHourMode(0);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(8, 0, 16, 0);
        return view;
    }

    public void setIs24HourView(Boolean is24HourView) {
        boolean value = is24HourView == null || is24HourView;
        if (value != mIs24HourView) {
            int hour = getCurrentHour();
            mIs24HourView = value;
            applyHourMode(hour);
        }
    }

    public void setTextVisibility(boolean visible) {
        mTextVisible = visible;
        mHourLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        mMinuteLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** hour 0..23 and minute 0..59; values outside are clamped. */
    public void setCurrentData(int hour, int minute) {
        applyHourMode(Math.max(0, Math.min(23, hour)));
        mMinutePicker.setValue(Math.max(0, Math.min(59, minute)));
    }

    /** 0..23 in either form. */
    public Integer getCurrentHour() {
        int value = mHourPicker.getValue();
        if (mIs24HourView) {
            return value;
        }
        return value % 12 + (mAmPmPicker.getValue() == 1 ? 12 : 0);
    }

    public Integer getCurrentMinute() {
        return mMinutePicker.getValue();
    }

    private void applyHourMode(int hour) {
        mHourPicker.setDisplayedValues(null);
        if (mIs24HourView) {
            mHourPicker.setMinValue(0);
            mHourPicker.setMaxValue(23);
            mHourPicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
            mHourPicker.setValue(hour);
            mAmPmPicker.setVisibility(View.GONE);
        } else {
            mHourPicker.setMinValue(1);
            mHourPicker.setMaxValue(12);
            mHourPicker.setFormatter(null);
            int h12 = hour % 12;
            mHourPicker.setValue(h12 == 0 ? 12 : h12);
            mAmPmPicker.setValue(hour >= 12 ? 1 : 0);
            mAmPmPicker.setVisibility(View.VISIBLE);
        }
        setTextVisibility(mTextVisible);
    }
}
