/*
 * Shared parent for the app's view models, an AndroidViewModel holding the Application.
 */
package com.lanmenix.smartdrive.basemodule

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "BaseViewModel"
    }
}
