// Stand-in for the platform widget library's com.garberex.appcompat.edittext.COUIEditText: the
// library's text field, an AppCompat EditText.
package com.garberex.appcompat.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class COUIEditText extends AppCompatEditText {
    public COUIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
