/*
 * Holds the title, summary and radio button views of one address row and fills them from an
 * Address. The constructor looks the views up once and stores the holder as the row's tag.
 * bindView passes focusText to the title only when snippets are needed, hides an empty street line
 * and sets the check state.
 */
package com.lanmenix.smartdrive.utils

import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.data.Address
import com.lanmenix.smartdrive.ui.view.TextViewSnippet

/**
 * Class use to reduce common findViewById.
 */
class AddressViewHolder(convertView: View) {
    private var mTitle: TextViewSnippet? = null
    private var mSummary: TextView? = null
    var mRadioButton: RadioButton? = null

    init {
        mTitle = convertView.findViewById(R.id.name_id)
        mSummary = convertView.findViewById(R.id.summary_id)
        mRadioButton = convertView.findViewById(R.id.radio_button_id)
        // Lets a reused row view hand this holder back through its tag, so the lookups are not
        // repeated.
        convertView.tag = this
    }

    fun bindView(address: Address, focusText: String?, checked: Boolean) {
        val title = address.name
        val summary: String? = address.street

        mTitle?.visibility = View.VISIBLE

        if (TextViewSnippet.isNotNeededSnippetLanguage()) {
            mTitle?.text = title
        } else {
            mTitle?.setText(title, focusText)
        }
        if (TextUtils.isEmpty(summary)) {
            mSummary?.text = ""
            mSummary?.visibility = View.GONE
        } else {
            mSummary?.visibility = View.VISIBLE
            mSummary?.text = summary
        }
        mRadioButton?.isChecked = checked
    }
}
