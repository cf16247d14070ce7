// Stand-in for the platform UI library's COUIChip: a Material chip.
package com.garberex.appcompat.chip;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

public class COUIChip extends Chip {
    public COUIChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
