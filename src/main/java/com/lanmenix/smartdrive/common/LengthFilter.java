/*
 * Limits text in an editable field by its size in UTF-8 bytes instead of by character count. For
 * each edit, filter works out the byte size the field would have afterwards. If that is over the
 * cap, it shows a toast and keeps only the longest start of the inserted text that fits, or
 * nothing when the text that stays already fills the cap.
 */
package com.lanmenix.smartdrive.common;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.lanmenix.smartdrive.R;

import java.nio.charset.Charset;

public class LengthFilter implements InputFilter {
    private int mMax;
    private Charset mCharset = Charset.forName("UTF-8");
    private Context mContext;
    private Toast mExceedSubjectSizeToast = null;

    public LengthFilter(Context context, int max) {
        mMax = max;
        mContext = context;
        // The toast is built once and shown again on every edit that goes over the cap.
        mExceedSubjectSizeToast = Toast.makeText(context, R.string.exceed_length_limitation, Toast.LENGTH_SHORT);
    }

    /**
     * Removes one UTF-16 char at a time from the end until the UTF-8 size fits or nothing is left.
     * For example, "aé" (3 bytes) with a limit of 2 drops é and returns "a". A trimmed result is a
     * plain String, so styling spans are lost.
     */
    private CharSequence getMaxByteSequence(CharSequence source, int limitedBytes) {
        String str = source.toString();

        if (str.getBytes(mCharset).length <= limitedBytes) {
            return source;
        }
        int length = str.length();
        do {
            str = str.substring(0, str.length() - 1);
            --length;
        } while (str.getBytes(mCharset).length > limitedBytes && length > 0);

        return str;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destLength = dest.toString().getBytes(mCharset).length;
        int subLength = dest.subSequence(dstart, dend).toString().getBytes(mCharset).length;

        CharSequence replacement = source.subSequence(start, end);
        int replacementLength = replacement.toString().getBytes(mCharset).length;
        // Example: cap 10, field holds 8 bytes, no selection replaced, 4 bytes inserted gives 12 >
        // 10, so limitedBytes is 2 and at most 2 bytes of the insertion are kept.
        if (destLength - subLength + replacementLength > mMax) {
            mExceedSubjectSizeToast.show();
            int limitedBytes = mMax - (destLength - subLength);
            if (limitedBytes <= 0) {
                return "";
            }
            return getMaxByteSequence(replacement, limitedBytes);
        }
        // Returning null tells the framework to accept the edit unchanged.
        return null;
    }
}
