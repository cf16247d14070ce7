/*
 * Hosts a content fragment inside a bottom-sheet panel, with a toolbar of cancel and save items,
 * and closes the sheet on outside taps. initView builds everything in a fixed order: the subclass
 * button bar, the content fragment from getContentFragment, the toolbar, outside-touch handling,
 * and finally the child transaction that places the content. Toolbar clicks are forwarded to the
 * content fragment when it is a BasePanelFragment. The dismiss paths close the parent
 * COUIBottomSheetDialogFragment. The title and menu options are read from the arguments bundle
 * under the companion keys.
 */
package com.lanmenix.smartdrive.utils

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.garberex.appcompat.contextutil.COUIContextUtil
import com.garberex.appcompat.panel.COUIBottomSheetDialog
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.garberex.appcompat.panel.COUIPanelFragment
import com.lanmenix.smartdrive.R

abstract class BaseDialogPanelFragment : COUIPanelFragment() {
    private var mContentFragment: Fragment? = null
    private var mSaveButton: MenuItem? = null

    /**
     * Each read hands this panel's arguments bundle to the content fragment, so the content reads
     * the same arguments as the panel.
     */
    private val mContentFragmentNullable: Fragment?
        get() {
            if (mContentFragment != null) {
                mContentFragment?.arguments = arguments
            }
            return mContentFragment
        }

    var mDraggableLinearLayout: ViewGroup? = null

    override fun initView(panelView: View) {
        super.initView(panelView)
        initButtonBar()
        dragView?.visibility = View.INVISIBLE
        // This must be set before initPreference runs, because initPreference returns early and
        // shows no content while it is null.
        mContentFragment = getContentFragment()
        initToolbar()
        initOutSideViewClickListener()
        initPreference()
        setPanelDragListener { false }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        mDraggableLinearLayout = rootView?.findViewById<View>(R.id.coui_draggable_vertical_linear_layout) as ViewGroup
        return rootView
    }

    abstract fun getContentFragment(): Fragment

    protected open fun initButtonBar() {
        // to accommodate actions of subclasses.
    }

    private fun initToolbar() {
        val title = arguments?.getString(KEY_TITLE)
        // Both flags default to true when the key or the whole bundle is missing, so a panel with
        // no arguments gets an enabled save item.
        val menu = arguments?.getBoolean(KEY_MENU, true) ?: true
        val saveButtonEnabled = arguments?.getBoolean(KEY_MENU_SAVE, true) ?: true
        val toolBar = toolbar.apply {
            visibility = View.VISIBLE
            this.title = title
            setIsTitleCenterStyle(true)
        }
        if (menu) {
            toolBar.inflateMenu(R.menu.menu_panel_edit)
            toolBar.menu.findItem(R.id.menu_cancel).setOnMenuItemClickListener {
                onCancelClick()
                true
            }
            mSaveButton = toolBar.menu.findItem(R.id.menu_save)
            if (saveButtonEnabled) {
                mSaveButton?.setOnMenuItemClickListener {
                    onConfirmClick()
                    true
                }
            } else {
                // When saving is turned off, the item stays in the menu but is disabled and shows
                // neither an icon nor text.
                mSaveButton?.apply {
                    isEnabled = false
                    icon = null
                    setTitle("")
                }
            }
        }
        toolbar = toolBar
    }

    override fun onShow(isShowOnFirstPanel: Boolean?) {
        super.onShow(isShowOnFirstPanel)
        (parentFragment as? COUIBottomSheetDialogFragment)?.dialog?.run {
            (this as? COUIBottomSheetDialog)?.setPanelBackgroundTintColor(backgroundColor)
        }
        (parentFragment as? COUIBottomSheetDialogFragment)?.dialog?.window?.statusBarColor = Color.TRANSPARENT
    }

    open val backgroundColor: Int
        get() = COUIContextUtil.getAttrColor(context, R.attr.couiColorSurface)

    private fun dismissPanel() {
        (parentFragment as? COUIBottomSheetDialogFragment)?.run {
            dismiss()
        }
    }

    private fun initOutSideViewClickListener() {
        // Every touch outside the panel is consumed, but only the finger lift closes the dialog,
        // so a tap there dismisses it once.
        setOutSideViewOnTouchListener { _, event ->
            if (event?.actionMasked == MotionEvent.ACTION_UP) {
                dismissDialog()
            }
            true
        }
    }

    private fun initPreference() {
        val fragment = mContentFragmentNullable ?: return
        childFragmentManager.beginTransaction().replace(contentResId, fragment).commit()
    }

    fun dismissDialog() {
        (parentFragment as? COUIBottomSheetDialogFragment)?.run {
            dismiss()
        }
    }

    /**
     * Cancel notifies the content and closes the sheet, while confirm below only notifies, leaving
     * dismissal to the content fragment, for example through BasePanelFragment.dismiss.
     */
    private fun onCancelClick() {
        (mContentFragmentNullable as? BasePanelFragment)?.onCancelButtonClick()
        dismissPanel()
    }

    private fun onConfirmClick() {
        (mContentFragmentNullable as? BasePanelFragment)?.onConfirmButtonClick()
    }

    /**
     * Both have no effect before initToolbar runs or when the menu flag is false, since
     * mSaveButton stays null in those cases.
     */
    fun disableSaveButton() {
        mSaveButton?.isEnabled = false
    }

    fun enableSaveButton() {
        mSaveButton?.isEnabled = true
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_MENU = "menu"
        const val KEY_MENU_SAVE = "menu_save"
    }
}
