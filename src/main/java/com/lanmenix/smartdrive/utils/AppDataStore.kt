package com.lanmenix.smartdrive.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * One preferences file per process; the delegate keeps a single instance, as DataStore requires.
 */
private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "ocar_data_store")

/**
 * The app's preferences DataStore, always bound to the application context.
 */
fun getDataStore(context: Context): DataStore<Preferences> = context.applicationContext.appDataStore
