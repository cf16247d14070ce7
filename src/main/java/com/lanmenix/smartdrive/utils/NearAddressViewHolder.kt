/*
 * Holds the title, summary and radio button views of one address row and fills them from an
 * Address.
 */
package com.lanmenix.smartdrive.utils

import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.data.Address

class NearAddressViewHolder(convertView: View) {
    private var mTitle: TextView? = null
    private var mSummary: TextView? = null
    var mRadioButton: RadioButton? = null

    /**
     * An empty street hides the summary and clears its text, and the radio button is set on every
     * bind, so a reused row does not keep a stale check.
     */
    fun bindView(address: Address, checked: Boolean) {
        val name = address.name
        val street = address.street
        mTitle?.visibility = View.VISIBLE
        mTitle?.text = name
        if (TextUtils.isEmpty(street)) {
            mSummary?.text = ""
            mSummary?.visibility = View.GONE
        } else {
            mSummary?.visibility = View.VISIBLE
            mSummary?.text = street
        }
        mRadioButton?.isChecked = checked

    }

    init {
        convertView.apply {
            mTitle = findViewById(R.id.name_id)
            mSummary = findViewById(R.id.summary_id)
            mRadioButton = findViewById(R.id.radio_button_id)
            // Storing the holder in the tag lets the adapter get it back on reuse.
            tag = this@NearAddressViewHolder
        }
    }
}
