/*
 * Holds shared state for the driver mode activity; its one field exposes the media player page's
 * launch parameters as observable LiveData.
 */
package com.lanmenix.smartdrive

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lanmenix.smartdrive.basemodule.BaseViewModel
import com.lanmenix.smartdrive.media.CarModeMediaMainFragment

class DriverModeFullActivityViewModel(application: Application) :
    BaseViewModel(application) {

    companion object {
        private const val TAG = "CarModeActivityViewModel"
    }

    /** Launch params of the media player page. */
    val mediaPage = MutableLiveData<CarModeMediaMainFragment.CarModeMediaUiLaunchParams>()

}
