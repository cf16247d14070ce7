// Stand-in for the platform UI library's COUIButton: an AppCompat button.
package com.garberex.appcompat.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class COUIButton extends AppCompatButton {
    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
