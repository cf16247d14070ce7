/*
 * List adapter over addresses that adds one extra, non-clickable trailing row after the real
 * items: a Space sized by panel_list_margin_bottom. getCount, getItemViewType and isEnabled all
 * treat the last position as that spacer. getView returns a spacer for it, and otherwise inflates
 * map_nearby_list_item or reuses convertView by reading its tag as AddressViewHolder. It then
 * hides the radio button and binds the address with the focus text.
 */
package com.lanmenix.smartdrive.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Space
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.data.Address

/**
 * Adapter for search address list view.
 */
class SearchAddressListAdapter(context: Context?, focusText: String, val addressList: List<Address>,
) : BaseAdapter() {

    private var mBottomSpaceHeight: Float = 0f

    init {
        context?.let {
            mBottomSpaceHeight =
                context.resources.getDimensionPixelSize(R.dimen.panel_list_margin_bottom).toFloat()
        }
    }

    private val mContext: Context? = context

    private var mFocusText: String? = null

    init {
        mFocusText = focusText
    }

    override fun getCount(): Int {
        if (addressList.isEmpty()) {
            return 0
        }
        // Example: 3 addresses give a count of 4, with positions 0–2 as addresses and 3 as the
        // spacer. An empty list gives 0, so no spacer is shown.
        return addressList.size + 1
    }

    override fun getItem(position: Int): Any? {
        // The spacer position has no backing address and yields null.
        if (addressList.size > position) {
            return addressList[position]
        }
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        if (getItemViewType(position) == TYPE_BOTTOM_SPACE) {
            if (convertView != null) {
                // Returning convertView as-is depends on the two view types, which keep spacer
                // views recycled only into spacer positions.
                return convertView
            }
            if (mContext != null) {
                val emptyView = Space(mContext)
                // -1 is MATCH_PARENT for the width; the height is the dimension read in init.
                emptyView.setLayoutParams(ViewGroup.LayoutParams(-1, mBottomSpaceHeight.toInt()))
                return emptyView
            }
            return null
        }

        val holder: AddressViewHolder
         val layoutId: Int = R.layout.map_nearby_list_item
        val view: View?
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(layoutId, parent, false)
            holder = AddressViewHolder(view)
        } else {
            holder = convertView?.getTag() as AddressViewHolder
            view = convertView
        }
        if (holder.mRadioButton != null) {
            holder.mRadioButton!!.visibility = View.GONE
        }
        if (addressList != null) {
            holder.bindView(addressList[position], mFocusText, false)
        }
        return view
    }

    override fun getViewTypeCount(): Int {
        return COUNT_TYPE
    }

    override fun getItemViewType(position: Int): Int {
        // With count 4, positions 0–2 are TYPE_NORMAL and position 3 is TYPE_BOTTOM_SPACE.
        if (position < count - 1) {
            return TYPE_NORMAL
        }
        return TYPE_BOTTOM_SPACE
    }

    override fun isEnabled(position: Int): Boolean {
       // Disables only the trailing spacer, so it cannot be clicked or selected.
       return position < count - 1;
    }

    companion object {
        private const val TAG = "MapListAdapter"
        private const val TYPE_NORMAL = 0
        private const val TYPE_BOTTOM_SPACE = 1
        private const val COUNT_TYPE = 2
    }
}
