// Stand-in for the platform widget library's com.garberex.appcompat.preference.COUISwitchPreference:
// the library's switch preference, an androidx SwitchPreferenceCompat; with click spans enabled,
// the links (ClickableSpans) in its title and summary take taps.
package com.garberex.appcompat.preference;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

public class COUISwitchPreference extends SwitchPreferenceCompat {
    private boolean mEnableClickSpan;

    public COUISwitchPreference(Context context) {
        super(context);
    }

    public COUISwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUISwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsEnableClickSpan(boolean enable) {
        if (mEnableClickSpan != enable) {
            mEnableClickSpan = enable;
            notifyChanged();
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        bindClickSpans(holder.findViewById(android.R.id.title));
        bindClickSpans(holder.findViewById(android.R.id.summary));
    }

    private void bindClickSpans(View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView text = (TextView) view;
        CharSequence content = text.getText();
        boolean hasLinks = content instanceof Spanned
                && ((Spanned) content).getSpans(0, content.length(), ClickableSpan.class).length > 0;
        if (mEnableClickSpan && hasLinks) {
            text.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (text.getMovementMethod() instanceof LinkMovementMethod) {
            text.setMovementMethod(null);
            text.setFocusable(false);
            text.setClickable(false);
            text.setLongClickable(false);
        }
    }
}
