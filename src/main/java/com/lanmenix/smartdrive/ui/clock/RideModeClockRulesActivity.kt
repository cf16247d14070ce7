/*
 * Shows the list of ride-mode clock rules and switches it between a normal view and a multi-select
 * edit view. The rule data lives in ClockManager.instance. The activity registers as its
 * ClockDataChangeListener, so updateView and refreshItem reload the adapter and, after the first
 * load, reschedule alarms through MyAlarmReceiver. Much of the setup waits until the app bar is
 * laid out: onCreate inflates the binding, then initDate posts the list, edit toolbar and listener
 * registration. Edit mode is entered from the toolbar menu or a long press and left through cancel
 * or delete. The floating button and an item tap both open RideModeClockAddActivity.
 */
package com.lanmenix.smartdrive.ui.clock

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.garberex.appcompat.darkmode.COUIDarkModeUtil
import com.garberex.appcompat.floatingactionbutton.COUIFloatingButton
import com.garberex.appcompat.panel.COUIPanelMultiWindowUtils
import com.garberex.appcompat.theme.COUIThemeOverlay
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.common.BaseActivity
import com.lanmenix.smartdrive.databinding.ActivityRidemodeClockRulesBinding
import com.lanmenix.smartdrive.utils.FloatingButtonTool
import com.lanmenix.smartdrive.utils.LogUtils

import java.util.Objects

import kotlinx.coroutines.launch

/**
 * The activity handles clicks on the main toolbar menu, which start edit mode, and receives
 * ClockManager change callbacks.
 */
class RideModeClockRulesActivity : BaseActivity(), Toolbar.OnMenuItemClickListener, ClockDataChangeListener {
    companion object {
        private const val TAG = "RideModeClockRulesActivity"
    }

    /**
     * Assigned in onCreate before initDate runs; every other method reads it, so none of them may
     * run earlier.
     */
    private lateinit var binding: ActivityRidemodeClockRulesBinding
    /**
     * Edit entry on the main toolbar; updateView hides it while there are no rules.
     */
    private var rightItem: MenuItem? = null
    /**
     * Save item of the edit toolbar, reused as the select-all toggle; its title text is the only
     * record of which state the toggle is in.
     */
    private var titleItem: MenuItem? = null

    private lateinit var resultAdapter: RideModeClockRecyclerAdapter
    private var couiFloatingButton: COUIFloatingButton? = null
    private var mFloatingButtonTool: FloatingButtonTool? = null
    /**
     * Lets the first updateView skip alarm rescheduling; cleared on that first call.
     */
    private var isFirstInit = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied before inflating so the inflated views pick up the theme overlay.
        COUIThemeOverlay.getInstance().applyThemeOverlays(this)

        binding = ActivityRidemodeClockRulesBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        initDate()
    }

    /**
     * With status true, edit mode starts: the adapter switches to edit, toolbar2 replaces toolbar,
     * the delete bar appears and the floating button is hidden; false undoes each of these.
     */
    internal fun initToolbar(status: Boolean) {
        if (status) {
            isChoiceAllChange()
        }
        resultAdapter.setEdit(status)

        if (status) {
            isChoiceAllChange()
        }

        if (status) {
            if (binding.toolbar2 != null) {
                binding.toolbar2.setVisibility(View.VISIBLE)
                binding.toolbar.setVisibility(View.GONE)
            }
            binding.zenNavigationTool.setVisibility(View.VISIBLE)
            // Delete starts disabled on entry; it becomes enabled only after isChoiceAllChange or
            // the select-all handler finds a selection through isChoice.
            setNavigationItemEnable(false)
            if (couiFloatingButton != null) {
                couiFloatingButton!!.visibility = View.GONE
            }
        } else {
            binding.toolbar.setVisibility(View.VISIBLE)
            binding.toolbar2.setVisibility(View.GONE)
            binding.zenNavigationTool.setVisibility(View.GONE)
            if (couiFloatingButton != null) {
                couiFloatingButton!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only touches the item with id zen_navigation_delete; if the menu lacks it, nothing changes.
     */
    private fun setNavigationItemEnable(status: Boolean) {
        if (binding.zenNavigationTool != null) {
            val deleteItem = binding.zenNavigationTool.menu.findItem(R.id.zen_navigation_delete)
            deleteItem?.isEnabled = status
        }
    }

    override fun onResume() {
        LogUtils.d(TAG, "onResume ")
        // Registration runs on every resume and also on restore.
        ClockManager.instance.register(this)
        super.onResume()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        LogUtils.d(TAG, "onRestoreInstanceState ")
        ClockManager.instance.register(this)
        super.onRestoreInstanceState(savedInstanceState)
    }


    private fun initDate() {
        val statusBarView = statusBarView
        resultAdapter = RideModeClockRecyclerAdapter()
        // Inserted at index 0 so the status-bar spacer sits above both toolbars and counts toward
        // the app bar height.
        binding.appbarLayout.addView(statusBarView, 0, statusBarView.getLayoutParams())
        // Posted so it runs after layout, when appbarLayout.getHeight() is measured; for a 300 px
        // app bar the list parent gets 300 px top padding and starts below the overlapping bar.
        binding.appbarLayout.post(Runnable {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.setAdapter(resultAdapter)
            binding.recyclerParent.setPadding(0, binding.appbarLayout.getHeight(), 0, 0)

            if (binding.toolbar2 != null) {
                binding.toolbar2.setTitle(this@RideModeClockRulesActivity.getString(R.string.smart_driver_timer_swtich))
                binding.toolbar2.setIsTitleCenterStyle(true)

                binding.toolbar2.inflateMenu(R.menu.activity_add_edit_menu)
                val cancelItem = binding.toolbar2.menu.findItem(R.id.cancel)
                cancelItem?.setOnMenuItemClickListener {
                    initToolbar(false)
                    true
                }

                val saveItem = binding.toolbar2.menu.findItem(R.id.save)
                if (saveItem != null) {
                    titleItem = saveItem
                    // Compares the current title with choice_all: if equal, select all and flip
                    // the text to cancel; otherwise deselect and flip back. The delete state then
                    // follows isChoice.
                    saveItem.setOnMenuItemClickListener { item ->
                        if (item.getTitle() == this@RideModeClockRulesActivity.getString(R.string.choice_all)) {
                            ClockManager.instance.choiceALL(true)
                            item.setTitle(this@RideModeClockRulesActivity.getString(R.string.cancle_choice_all))
                        } else {
                            ClockManager.instance.choiceALL(false)
                            item.setTitle(this@RideModeClockRulesActivity.getString(R.string.choice_all))
                        }
                        setNavigationItemEnable(ClockManager.instance.isChoice())
                        true
                    }
                }
            }

            // The listener is added only inside the posted block, so the first updateView happens
            // here and uses up isFirstInit.
            lifecycleScope.launch {
                ClockManager.instance.addClockDataChangeListener(
                    this@RideModeClockRulesActivity
                )

                updateView()
            }

            resultAdapter.setSelectClickListener(object : RideModeClockRecyclerAdapter.SelectClickListener {
                override fun changeSelect() {
                    isChoiceAllChange()
                }

                // A long press enters edit mode; a plain click stores the tapped rule as edit info
                // before opening the add screen.
                override fun longClick(info: ClockInfo?) {
                    initToolbar(true)
                }

                override fun click(info: ClockInfo?) {
                    ClockManager.instance.setEditInfo(info)
                    this@RideModeClockRulesActivity.startActivity(
                        Intent(
                            this@RideModeClockRulesActivity,
                            RideModeClockAddActivity::class.java
                        )
                    )
                }
            })
        })

        // The navigation icon closes the screen.
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { finish() })

        binding.toolbar.inflateMenu(R.menu.ride_mode_clock_rules_menu)
        rightItem = binding.toolbar.menu.findItem(R.id.zen_mode_edit)
        if (rightItem != null) {
            rightItem!!.setVisible(true)
        }
        binding.toolbar.setOnMenuItemClickListener(this)

        // The handler ignores which item was picked: any selection deletes the chosen rules and
        // leaves edit mode.
        binding.zenNavigationTool.setOnNavigationItemSelectedListener {
            ClockManager.instance.deleteChoice()
            initToolbar(false)
            true
        }

        // Runs synchronously, before the posted block, so couiFloatingButton is set by the time
        // updateView first reads it.
        initializeFloatingButton()
    }

    /**
     * Keeps the delete item and the select-all title in step with ClockManager. A title changes
     * only when it shows the opposite text, so repeated calls have no further effect.
     */
    internal fun isChoiceAllChange() {
        setNavigationItemEnable(ClockManager.instance.isChoice())
        if (ClockManager.instance.isDeleteAll()) {
            if (titleItem != null && Objects.requireNonNull(
                    titleItem!!.getTitle()
                ) == this@RideModeClockRulesActivity.getString(R.string.choice_all)
            ) {
                titleItem!!.setTitle(this@RideModeClockRulesActivity.getString(R.string.cancle_choice_all))
            }
        } else {
            if (titleItem != null && Objects.requireNonNull(
                    titleItem!!.getTitle()
                ) == this@RideModeClockRulesActivity.getString(R.string.cancle_choice_all)
            ) {
                titleItem!!.setTitle(this@RideModeClockRulesActivity.getString(R.string.choice_all))
            }
        }
    }

    /**
     * Builds a new ImageView on every read, sized to the status bar height; initDate reads it once
     * into a local so the same view and its params are used.
     */
    private val statusBarView: View
        get() {
            val statusBarHeight = COUIPanelMultiWindowUtils.getStatusBarHeight(this)
            val statusBarView = ImageView(this)
            statusBarView.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight
                )
            )
            return statusBarView
        }

    /**
     * Any item on the main toolbar starts edit mode, but only when there are rules; the click is
     * always consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if ((item != null) && (ClockManager.instance.safeClocks.isNotEmpty())) {
            initToolbar(true)
        }
        return true
    }

    private fun initializeFloatingButton(alarmList: List<String>? = null) {
        if (mFloatingButtonTool == null) {
            mFloatingButtonTool = FloatingButtonTool()
        }

        // A ViewStub can be inflated only once, so this method must run just once per activity.
        val viewStub = findViewById<ViewStub>(R.id.layout_floating_button)
        val inflated = viewStub.inflate()
        couiFloatingButton = inflated as COUIFloatingButton
        couiFloatingButton!!.setForceDarkAllowed(false)

        couiFloatingButton!!.setMainFabDrawable(
            getDrawable(R.drawable.color_floating_button_icon_add)
        )

        couiFloatingButton!!.mainFloatingButton.contentDescription = getString(R.string.smart_drive_clock_menu_edit)


        couiFloatingButton!!.mainFloatingButton.setOnClickListener(View.OnClickListener {
            // Null edit info makes the add screen start a new rule, unlike an item click, which
            // passes the tapped rule.
            ClockManager.instance.setEditInfo(null)
            this@RideModeClockRulesActivity.startActivity(
                Intent(
                    this@RideModeClockRulesActivity,
                    RideModeClockAddActivity::class.java
                )
            )
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this listener so ClockManager stops calling into the destroyed activity.
        ClockManager.instance.deleteClockDataChangeListener(this)
    }

    /**
     * With zero rules, the empty container and background are shown, edit is hidden and the button
     * is centred. With, say, three rules, the list is shown, edit is visible and the button sits
     * bottom-right.
     */
    override fun updateView() {
        val clockinfors = ClockManager.instance.safeClocks
        if (clockinfors.isEmpty()) {
            Log.d(TAG, "updateView clockinfors is null ")

            if (rightItem != null) {
                rightItem!!.setVisible(false)
            }

            if (couiFloatingButton != null) {
                val params = couiFloatingButton!!.layoutParams as CoordinatorLayout.LayoutParams
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }

            binding.recyclerParent.setVisibility(View.GONE)
            binding.emptyContainer.setVisibility(View.VISIBLE)
            val isNightMode = COUIDarkModeUtil.isNightMode(this)
            BackgroundUtils.setEmptyBackground(isNightMode, binding.effectView)
        } else {
            Log.d(TAG, "updateView clockinfors is " + clockinfors.size + " ")

            if (rightItem != null) {
                rightItem!!.setVisible(true)
            }

            if (couiFloatingButton != null) {
                val params = couiFloatingButton!!.layoutParams as CoordinatorLayout.LayoutParams
                params.gravity = Gravity.BOTTOM or Gravity.RIGHT
            }

            binding.recyclerParent.setVisibility(View.VISIBLE)
            binding.effectView.setVisibility(View.GONE)
            binding.emptyContainer.setVisibility(View.GONE)
        }
        // Loaded in both branches, so an empty list also clears rows shown earlier.
        resultAdapter.loadData(clockinfors)

        // The first load only shows the data; later changes reschedule the alarms.
        if (isFirstInit) {
            isFirstInit = false
        } else {
            MyAlarmReceiver.refreshAndSetAlarm(getApplicationContext(), false, false)
        }
    }


    /**
     * Redraws every row without rescheduling alarms, unlike refreshItem.
     */
    override fun refreshAdapter() {
        resultAdapter.notifyDataSetChanged()
    }

    override fun refreshItem(position: Int) {
        resultAdapter.notifyItemChanged(position)
        // Reschedules on every call, whatever isFirstInit holds.
        MyAlarmReceiver.refreshAndSetAlarm(getApplicationContext(), false, false)
    }
}
