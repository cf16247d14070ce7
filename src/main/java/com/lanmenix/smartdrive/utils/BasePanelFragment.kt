/*
 * Base for panel content that receives toolbar clicks and can close its hosting panel.
 */
package com.lanmenix.smartdrive.utils

import androidx.fragment.app.Fragment

abstract class BasePanelFragment : Fragment(), OnBottomBarClickListener {

    fun dismiss() {
        (parentFragment as? BaseDialogPanelFragment)?.dismissDialog()
    }
}
