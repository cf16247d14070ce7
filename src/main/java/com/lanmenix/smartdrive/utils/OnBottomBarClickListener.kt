/*
 * Callbacks for a bottom bar's confirm and cancel buttons.
 */
package com.lanmenix.smartdrive.utils

interface OnBottomBarClickListener {
    fun onConfirmButtonClick()
    fun onCancelButtonClick()
}
