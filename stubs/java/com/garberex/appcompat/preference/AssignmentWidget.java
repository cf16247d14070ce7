// Part of the stand-in for the platform widget library's preferences (com.garberex.appcompat.preference):
// draws a preference's "assignment" (its current choice, in secondary text) and jump arrow in the
// preference's widget frame, when the preference has no widget layout of its own.
package com.garberex.appcompat.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

final class AssignmentWidget {
    private static final String TAG = "coui_assignment_widget";

    private AssignmentWidget() {
    }

    static void bind(Preference preference, PreferenceViewHolder holder, CharSequence assignment,
            int jumpResId) {
        View frameView = holder.findViewById(android.R.id.widget_frame);
        if (!(frameView instanceof ViewGroup) || preference.getWidgetLayoutResource() != 0) {
            return;
        }
        ViewGroup frame = (ViewGroup) frameView;
        Context context = frame.getContext();
        LinearLayout box = frame.findViewWithTag(TAG);
        if (box == null) {
            box = new LinearLayout(context);
            box.setTag(TAG);
            box.setOrientation(LinearLayout.HORIZONTAL);
            box.setGravity(Gravity.CENTER_VERTICAL);
            TextView text = new AppCompatTextView(context);
            text.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body1);
            TypedValue secondary = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.textColorSecondary, secondary, true)
                    && secondary.resourceId != 0) {
                text.setTextColor(context.getColorStateList(secondary.resourceId));
            }
            text.setMaxLines(1);
            text.setEllipsize(TextUtils.TruncateAt.END);
            box.addView(text);
            ImageView arrow = new AppCompatImageView(context);
            box.addView(arrow);
            frame.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView text = (TextView) box.getChildAt(0);
        ImageView arrow = (ImageView) box.getChildAt(1);
        boolean hasText = !TextUtils.isEmpty(assignment);
        text.setText(assignment);
        text.setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (jumpResId != 0) {
            arrow.setImageResource(jumpResId);
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setImageDrawable(null);
            arrow.setVisibility(View.GONE);
        }
        frame.setVisibility(hasText || jumpResId != 0 ? View.VISIBLE : View.GONE);
    }
}
