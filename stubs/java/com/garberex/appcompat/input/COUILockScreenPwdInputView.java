// Stand-in for the platform UI library's COUILockScreenPwdInputView: a numeric password field (an AppCompat
// edit text whose digits are hidden).
package com.garberex.appcompat.input;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class COUILockScreenPwdInputView extends AppCompatEditText {
    public COUILockScreenPwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}
