/*
 * Static bridges to LocationManagerWrapper that move location app-op settings between a
 * LocationManager and a LocAppsOpWrapper for a given user.
 */
package com.oplus.compat.location;

import android.location.LocationManager;

import com.color.inner.location.LocAppsOpWrapper;
import com.color.inner.location.LocationManagerWrapper;

/**
 * @hide
 */
public class LocationManagerNativeOplusCompat {

    /**
     * The Object must be a LocAppsOpWrapper, such as the one from
     * LocAppsOpNativeOplusCompat.initCompat, or the cast fails.
     */
    public static void getLocAppsOpCompat(LocationManager locationManager, int userId, Object obj) {
        LocationManagerWrapper.getLocAppsOp(locationManager, userId, (LocAppsOpWrapper) obj);
    }

    public static void setLocAppsOpCompat(LocationManager locationManager, int userId, Object obj) {
        LocationManagerWrapper.setLocAppsOp(locationManager, userId, (LocAppsOpWrapper) obj);
    }

    /**
     * This overload sets nothing; it returns the in-use packages list from the LocationManager.
     */
    public static Object setLocAppsOpCompat(LocationManager locationManager) {
        return LocationManagerWrapper.getInUsePackagesList(locationManager);
    }

}
