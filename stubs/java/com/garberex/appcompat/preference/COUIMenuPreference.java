// Stand-in for the platform widget library's com.garberex.appcompat.preference.COUIMenuPreference:
// an androidx ListPreference that shows its current choice as an assignment and, when tapped,
// offers the choices in a popup list anchored at its row (the popup items, when set, give the
// titles, checked and enabled states). Picking a row passes that row's entry value through the
// change listener and keeps it when the listener agrees.
package com.garberex.appcompat.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.poplist.PopupListItem;

import java.util.ArrayList;
import java.util.List;

public class COUIMenuPreference extends ListPreference {
    private CharSequence mAssignment;
    private ArrayList<PopupListItem> mPopupList;
    private View mAnchor;

    public COUIMenuPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAssignment(CharSequence assignment) {
        if (!TextUtils.equals(mAssignment, assignment)) {
            mAssignment = assignment;
            notifyChanged();
        }
    }

    public CharSequence getAssignment() {
        return mAssignment;
    }

    public void setPopupList(ArrayList<PopupListItem> popupList) {
        mPopupList = popupList;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        mAnchor = holder.itemView;
        AssignmentWidget.bind(this, holder, mAssignment, 0);
    }

    @Override
    protected void onClick() {
        if (mAnchor == null || !mAnchor.isAttachedToWindow()) {
            super.onClick();
            return;
        }
        final List<String> titles = new ArrayList<>();
        final List<Boolean> enabled = new ArrayList<>();
        int checked = -1;
        if (mPopupList != null && !mPopupList.isEmpty()) {
            for (int i = 0; i < mPopupList.size(); i++) {
                PopupListItem item = mPopupList.get(i);
                titles.add(item.getTitle());
                enabled.add(item.isEnabled());
                if (item.isChecked()) {
                    checked = i;
                }
            }
        } else if (getEntries() != null) {
            for (CharSequence entry : getEntries()) {
                titles.add(String.valueOf(entry));
                enabled.add(true);
            }
            checked = findIndexOfValue(getValue());
        }
        if (titles.isEmpty()) {
            return;
        }
        Context context = mAnchor.getContext();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_single_choice, titles) {
            @Override
            public boolean areAllItemsEnabled() {
                return !enabled.contains(false);
            }

            @Override
            public boolean isEnabled(int position) {
                return enabled.get(position);
            }
        };
        final ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAnchorView(mAnchor);
        popup.setAdapter(adapter);
        popup.setModal(true);
        popup.setContentWidth(Math.max(mAnchor.getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            onItemPicked(position);
        });
        popup.show();
        ListView list = popup.getListView();
        if (list != null) {
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (checked >= 0) {
                list.setItemChecked(checked, true);
            }
        }
    }

    private void onItemPicked(int position) {
        CharSequence[] values = getEntryValues();
        String value = values != null && position < values.length && values[position] != null
                ? values[position].toString() : null;
        if (value == null && mPopupList != null && position < mPopupList.size()) {
            value = mPopupList.get(position).getTitle();
        }
        if (value != null && callChangeListener(value)) {
            setValue(value);
        }
    }
}
