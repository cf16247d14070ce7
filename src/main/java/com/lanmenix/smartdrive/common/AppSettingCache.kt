/*
 * Caches ride mode settings from the AppSettings provider in two concurrent maps and writes
 * changes through to the provider. getInstance builds one shared instance on the first call with a
 * non-null context and fills both maps at once with getDataFromSettings. putSetting writes to the
 * provider and then to both maps, while getSetting reads the provider directly and never the maps.
 * Valid keys, their type names and provider names come from RideConst.sRideModeSettingsTypes and
 * sRideModeSettingsAppSet.
 */
package com.lanmenix.smartdrive.common

import android.content.Context
import com.oplus.providers.AppSettings
import com.lanmenix.smartdrive.data.RideConst
import com.lanmenix.smartdrive.utils.Utils
import java.util.concurrent.ConcurrentHashMap

class AppSettingCache(private var mContext: Context) {
    /**
     * Both maps are keyed by names from sRideModeSettingsTypes; the setters below replace the
     * whole map object rather than merging into it.
     */
    private var SmartAppSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    private var RideAppSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    fun getSmartAppSettings(): ConcurrentHashMap<String, Any> {
        return SmartAppSettings
    }
    fun setSmartAppSettings(map: ConcurrentHashMap<String, Any>) {
        SmartAppSettings = map
    }
    fun getRideAppSettings(): ConcurrentHashMap<String, Any> {
        return RideAppSettings
    }
    fun setRideAppSettings(map: ConcurrentHashMap<String, Any>) {
        RideAppSettings = map
    }


    /** Put new column value into settingName */
    fun putSetting(settingParaName: String, settingValue: Any) {

        Utils.logd(TAG, " putSetting settingName:$settingParaName, settingValue:$settingValue")

        var settingName = settingParaName
        // Exactly this literal text is redirected to the ride_block_other_app_call key; any other
        // name is used as given.
        if ("RideConst.RideModeSettings.COLUMN_RESERVE_6" == settingName) {
            settingName = "ride_block_other_app_call"
        }


        var appSettingsName: String? =  null

        try {
            // Names missing from sRideModeSettingsTypes are ignored without a log, and a name with
            // no entry in sRideModeSettingsAppSet leaves appSettingsName null, so neither the
            // provider nor the caches change.
            if (RideConst.sRideModeSettingsTypes.keys.contains(settingName)
                || RideConst.sRideModeSettingsTypes.keys.contains(settingName)
            ) {
                if (RideConst.sRideModeSettingsTypes.keys.contains(settingName)) {
                    appSettingsName =
                        RideConst.sRideModeSettingsAppSet.get(settingName)
                }
                if (RideConst.sRideModeSettingsTypes.keys.contains(settingName)) {
                    appSettingsName =
                        RideConst.sRideModeSettingsAppSet.get(settingName)
                }

                if (appSettingsName != null) {
                    try {
                        // Only String and Int values reach the provider; another type, such as a
                        // Long, skips the write, and a write failure is swallowed, yet both caches
                        // below are still updated.
                        if (settingValue is String) {
                            AppSettings.System.putString(
                                mContext!!.contentResolver,
                                appSettingsName, settingValue
                            )
                        } else if (settingValue is Int) {
                            AppSettings.System.putInt(
                                mContext!!.contentResolver,
                                appSettingsName, settingValue
                            )
                        }
                    } catch (ex: Exception) {}


                    //更新缓存数据
                    if (RideConst.sRideModeSettingsTypes.keys.contains(
                            settingName
                        )
                    ) {
                        // Example: putSetting with an Int-typed key and value 1 calls putInt on
                        // the mapped provider name with 1, then both maps hold 1 for that key.
                        SmartAppSettings[settingName] = settingValue
                    }
                    if (RideConst.sRideModeSettingsTypes.keys.contains(
                            settingName
                        )
                    ) {
                        RideAppSettings[settingName] = settingValue
                    }
                }
            }
        } catch (e: Exception) {
            Utils.loge(TAG, "putSetting error for $settingName", e)
        }
    }

    /** get column value from settings DB */
    fun getSetting(settingParaName: String): Any {
        // Reads the provider on every call, choosing getString or getInt from the stored type
        // name.
        var settingName = settingParaName
        if ("RideConst.RideModeSettings.COLUMN_RESERVE_6" == settingName) {
            settingName = "ride_block_other_app_call"
        }


        try {
            if (RideConst.sRideModeSettingsTypes.keys.contains(settingName)) {
                val classType = RideConst.sRideModeSettingsTypes[settingName]
                // Stored type names must match JVM class names: String gives java.lang.String and
                // Int gives int, so an entry typed java.lang.Integer matches neither branch.
                if (classType == String::class.java.name) {
                    return AppSettings.System.getString(
                        mContext!!.contentResolver,
                        RideConst.sRideModeSettingsAppSet.get(settingName)
                    )
                } else if (classType == Int::class.java.name) {
                    return AppSettings.System.getInt(
                        mContext!!.contentResolver,
                        RideConst.sRideModeSettingsAppSet.get(settingName)
                    )
                }
            }

            if (RideConst.sRideModeSettingsTypes.keys.contains(settingName)) {
                val classType = RideConst.sRideModeSettingsTypes[settingName]
                if (classType == String::class.java.name) {
                    return AppSettings.System.getString(
                        mContext!!.contentResolver,
                        RideConst.sRideModeSettingsAppSet.get(settingName)
                    )
                } else if (classType == Int::class.java.name) {
                    return AppSettings.System.getInt(
                        mContext!!.contentResolver,
                        RideConst.sRideModeSettingsAppSet.get(settingName)
                    )
                }
            }
        } catch (e: Exception) {
            Utils.loge(TAG, "can't get AppSetting $settingName", e)
        }
        // Reached for unknown names, type names other than those two, and any caught exception, so
        // callers get IllegalArgumentException rather than a default value.
        throw IllegalArgumentException("can't get AppSetting $settingName")
    }


    fun getDataFromSettings() {
        for ((key, classType) in RideConst.sRideModeSettingsTypes) {
            // Provider names here are built from fixed prefixes plus the key, not looked up in
            // sRideModeSettingsAppSet as in putSetting and getSetting.
            val appSettingName = "smartdrive.smart_drive_settings." + key
            try {
                if (classType == String::class.java.name) {
                    // ConcurrentHashMap rejects null values, so a null string from the provider
                    // throws, is caught below and leaves that key absent from the cache.
                    SmartAppSettings[key] = AppSettings.System.getString(
                        mContext!!.contentResolver,
                        appSettingName
                    )
                }
                if (classType == Int::class.java.name) {
                    SmartAppSettings[key] = AppSettings.System.getInt(
                        mContext!!.contentResolver,
                        appSettingName
                    )
                }
            } catch (ex: Exception) {
                // A failure for one key is logged and the loop goes on to the next key.
                Utils.loge(TAG, "getDataFromSettings $key error.")
            }
        }
        for ((key, classType) in RideConst.sRideModeSettingsTypes) {
            val appSettingName = "smartdrive.ride_mode_settings.$key"
            try {
                if (classType == String::class.java.name) {
                    RideAppSettings[key] = AppSettings.System.getString(
                        mContext!!.contentResolver,
                        appSettingName
                    )
                }
                if (classType == Int::class.java.name) {
                    RideAppSettings[key] = AppSettings.System.getInt(
                        mContext!!.contentResolver,
                        appSettingName
                    )
                }
            } catch (ex: Exception) {
                Utils.loge(TAG, "getDataFromSettings $key error.")
            }
        }
    }

    companion object {
        private const val TAG = "AppSettingCache"
        private var sAppSettingCache: AppSettingCache? = null

        /**
         * Synchronized so concurrent first calls build a single instance. A null context before
         * creation returns null; after creation the context argument is ignored and the first
         * instance is returned.
         */
        @Synchronized
        fun getInstance(context: Context?): AppSettingCache? {
            if (sAppSettingCache == null && context != null) {
                sAppSettingCache = AppSettingCache(context)
                sAppSettingCache?.getDataFromSettings()
            }
            return sAppSettingCache
        }
    }

}
