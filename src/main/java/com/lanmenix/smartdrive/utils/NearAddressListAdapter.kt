/*
 * List adapter for nearby addresses that shows one row per Address plus a blank spacer row at the
 * end, and tracks a single selected index. Address rows are inflated from an item layout and
 * filled through NearAddressViewHolder, which is recovered from the view's tag when a row is
 * reused. setClickPosition only stores the index and does not notify the list, so the caller has
 * to refresh it before the radio buttons change.
 */
package com.lanmenix.smartdrive.utils

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.data.Address

class NearAddressListAdapter(
    private val mContext: Context?,
    val addressList: List<Address>,
    private var selectedPosition: Int
) : BaseAdapter() {

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        // An empty list gives no rows at all, not even the spacer; for example, 3 addresses give 4
        // rows, with position 3 as the spacer.
        return if (addressList == null || addressList.isEmpty()) 0 else addressList.size + 1
    }

    override fun getItem(position: Int): Any? {
        // The spacer position lies past the end of the list, so it yields null.
        return if (addressList == null || addressList.size <= position) null else addressList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var v = convertView
        val type = getItemViewType(position)
        if (type == TYPE_BOTTOM_SPACE) {
            // The spacer is a plain View with its height taken from a dimension resource; with no
            // context and no view to reuse, null is returned.
            val bottomSpace: View = convertView ?: mContext?.let {
                View(it).apply {
                    val height = it.resources
                        .getDimensionPixelSize(R.dimen.address_setting_nearby_list_bottom_height)
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
            } ?: return null
            return bottomSpace
        }
        val viewHolder: NearAddressViewHolder
        if (v == null) {
            val inflater = LayoutInflater.from(mContext)
            v = inflater.inflate(R.layout.near_address_list_item, parent, false)
            viewHolder = NearAddressViewHolder(v)
        } else {
            // A reused row carries its holder in the tag that NearAddressViewHolder's init sets.
            viewHolder = v.tag as NearAddressViewHolder
        }
        addressList?.apply {
            viewHolder.bindView(this[position], position == selectedPosition)
        }
        return v
    }

    override fun getViewTypeCount(): Int {
        return COUNT_TYPE
    }

    fun setClickPosition(position: Int) {
        selectedPosition = position
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < count - 1) TYPE_NORMAL else TYPE_BOTTOM_SPACE
    }

    /**
     * The last row is the spacer, so it is disabled and cannot be tapped.
     */
    override fun isEnabled(position: Int): Boolean {
        return position < count - 1
    }

    fun getSelectedItem(): Address? {
        val index = selectedPosition
        addressList?.apply {
            // An index at or past the list size is logged and gives null.
            return if (index >= size) {
                Log.d(TAG, "getSelectedItem: invalid index")
                null
            } else {
                addressList[index]
            }
        } ?: return null
    }

    companion object {
        private const val TAG = "NearAddressListAdapter"
        private const val TYPE_NORMAL = 0
        private const val TYPE_BOTTOM_SPACE = 1
        private const val COUNT_TYPE = 2
    }
}
