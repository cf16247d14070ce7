/*
 * Shows ClockInfo entries as rows with a time range, a description and an on/off switch, and swaps
 * the switch for a selection checkbox in edit mode. loadData replaces the adapter's own list and
 * setEdit flips the mode, and both redraw every row. Each holder keeps the ClockInfo and position
 * from its last bind, so click handlers set once at creation act on the row it currently shows.
 * Switch-area taps go to ClockManager, and row clicks, long clicks and selection changes go to the
 * registered SelectClickListener.
 */
package com.lanmenix.smartdrive.ui.clock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanmenix.smartdrive.databinding.ClockListItemBinding
import com.lanmenix.smartdrive.utils.LogUtils

class RideModeClockRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list = ArrayList<ClockInfo>()
    private var isEdit = false
    private var selectClickListener: SelectClickListener? = null

    companion object {
        private const val TAG = "CarModeRecyclerAdapter"
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later additions or removals
     * there are not shown until loadData runs again; a null argument leaves the list empty.
     */
    fun loadData(list: List<ClockInfo>?) {
        this.list.clear()
        list?.let {
            this.list.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        // Entering edit mode clears every entry's isDelete, so each edit session starts with
        // nothing selected; leaving edit mode keeps the flags as they are.
        if (isEdit) {
            if (list.isNotEmpty()) {
                for (clockInfo in list) {
                    clockInfo.isDelete = false
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppItemHolder) {
            holder.bind(list[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ClockListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AppItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setSelectClickListener(selectClickListener: SelectClickListener) {
        this.selectClickListener = selectClickListener
    }

    private inner class AppItemHolder(private val binding: ClockListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var app: ClockInfo? = null
        /**
         * Holds -1 until the first bind; the listeners read app and index when clicked, so a
         * recycled holder acts on its current row.
         */
        private var index = -1

        init {
            binding.linSwitch.setOnClickListener {
                app?.apply {
                    ClockManager.instance.updateClockInfo(this, index)
                }
            }

            binding.mainLayout.setOnLongClickListener {
                selectClickListener?.longClick(app)
                true
            }

            binding.mainLayout.setOnClickListener {
                selectClickListener?.click(app)
            }

            binding.clockSelect.setOnClickListener {
                app?.apply {
                    // Only the model flag is flipped here; the checkbox toggles itself, and bind
                    // later sets it from isDelete.
                    isDelete = isDelete?.not()
                    selectClickListener?.changeSelect()
                }
            }
        }

        fun bind(clock: ClockInfo, index: Int) {
            LogUtils.d(TAG, "save bind $index")
            app = clock
            this.index = index
            binding.title.text = "${clock.clockStartTime}-${clock.clockEndTime}"
            binding.switchWidget.setChecked(clock.isChoice!!, false)
            // The switch only displays isChoice; changes go through the linSwitch click handler
            // instead.
            binding.switchWidget.isClickable = false
            binding.summary.text = clock.getDescribe()
            app?.apply {
                binding.clockSelect.isChecked = isDelete!!
                binding.apply {
                    line.visibility = if (isEdit) View.GONE else View.VISIBLE
                    switchWidget.visibility = if (isEdit) View.GONE else View.VISIBLE
                    clockSelect.visibility = if (isEdit) View.VISIBLE else View.GONE
                }
            }
        }

    }

    interface SelectClickListener {
        fun changeSelect()
        fun click(clock: ClockInfo?)
        fun longClick(clock: ClockInfo?)
    }
}
