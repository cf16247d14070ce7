// Stand-in for the platform UI library's COUICheckBox: an AppCompat check box.
package com.garberex.appcompat.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class COUICheckBox extends AppCompatCheckBox {
    public COUICheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
