/*
 * Holds three LiveData flags for the POI card layout, which binds to them. They start with
 * navigation info hidden, loading hidden and icons shown.
 */
package com.lanmenix.smartdrive.poi

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

public class DriverModePoiFullCardViewModel : AndroidViewModel {

    companion object {
        private const val TAG = "CarModePoiCardViewModel"
    }

    constructor(application: Application) : super(application)

    val showNaviInfo = MutableLiveData<Boolean>(false)
    val showLoading = MutableLiveData<Boolean>(false)
    val showIcons = MutableLiveData<Boolean>(true)

}
