// Stand-in for the platform widget library's
// com.garberex.appcompat.preference.COUIRecommendedPreference: a preference card listing
// recommended functions; each entry is a link under the title that calls its click listener.
package com.garberex.appcompat.preference;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import java.util.ArrayList;
import java.util.List;

public class COUIRecommendedPreference extends Preference {

    public interface OnRecommendedClickListener {
        void onRecommendedClick(View view);
    }

    public static class RecommendedEntity {
        public final String title;
        public final OnRecommendedClickListener listener;

        public RecommendedEntity(String title, OnRecommendedClickListener listener) {
            this.title = title;
            this.listener = listener;
        }
    }

    private final List<RecommendedEntity> mEntities = new ArrayList<>();

    public COUIRecommendedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectable(false);
    }

    public void setData(List<RecommendedEntity> entities) {
        mEntities.clear();
        if (entities != null) {
            mEntities.addAll(entities);
        }
        notifyChanged();
    }

    /** The entries, one link per line. */
    @Override
    public CharSequence getSummary() {
        if (mEntities.isEmpty()) {
            return super.getSummary();
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (final RecommendedEntity entity : mEntities) {
            if (text.length() > 0) {
                text.append('\n');
            }
            int start = text.length();
            text.append(entity.title == null ? "" : entity.title);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (entity.listener != null) {
                        entity.listener.onRecommendedClick(widget);
                    }
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View summary = holder.findViewById(android.R.id.summary);
        if (summary instanceof TextView) {
            TextView view = (TextView) summary;
            view.setMaxLines(Integer.MAX_VALUE);
            view.setMovementMethod(mEntities.isEmpty() ? null : LinkMovementMethod.getInstance());
        }
    }
}
