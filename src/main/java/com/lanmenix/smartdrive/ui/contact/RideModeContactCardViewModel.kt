/*
 * Declares a view model for the ride mode contact card that adds nothing to BaseViewModel beyond a
 * log tag.
 */
package com.lanmenix.smartdrive.ui.contact

import android.app.Application

import com.lanmenix.smartdrive.basemodule.BaseViewModel

class RideModeContactCardViewModel(application: Application) :
    BaseViewModel(application) {
    companion object {
        private const val TAG = "CarModeContactCardViewModel"
    }
}
