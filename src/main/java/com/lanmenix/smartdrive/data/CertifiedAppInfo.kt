/*
 * Holds one certified app's record: its name, package, version strings, launch settings,
 * mode-support flags and display details. Two computed properties turn the deprecated version
 * strings into Long codes that never go below zero. The custom equals and hashCode read the same
 * fields, so collections treat two records that differ only in localExperiment as duplicates.
 */
package com.lanmenix.smartdrive.data

import com.lanmenix.smartdrive.utils.NumberUtils

data class CertifiedAppInfo @JvmOverloads constructor(
    val appName: String,
    val appPackageName: String,
    @Deprecated(message = "use appVersionCode instead")
    val appVersion: String,
    val status: Int = 4,
    val launchType: Int = 0,
    val launchParams: String? = null,
    val appType: String?,
    val secondaryAppType: String?,
    val supportDriveMode: Boolean = true,
    val supportCarPlusMode: Boolean = true,
    val supportCarFusion: Boolean = true,
    val supportDoubleOpen: Boolean = false, // true=支持双开
    val entertainmentApp: Boolean = false,
    val experimentalApp: Boolean = false,
    @Deprecated(message = "use doubleOpenMinVersionCode instead")
    val doubleOpenMinVersion: String? = null, // 最低版本
    val iconUrl: String? = null,
    val size: Long? = 0,
    val developer: String? = null,
    val verName: String? = null,
    val displayParams: String? = null,
    /**
     * 是否为本地白名单添加的应用
     */
    val localExperiment: Boolean = false,
) {

    /**
     * Passes 0 as the fallback to NumberUtils.parseLong, then clamps the result to at least 0, so
     * "120" gives 120 and "-3" gives 0.
     */
    val appVersionCode: Long
        get() = NumberUtils.parseLong(appVersion, DEFAULT_MIN_VERSION_CODE).coerceAtLeast(minimumValue = DEFAULT_MIN_VERSION_CODE)

    /**
     * Works the same way as appVersionCode, but the source string may be null, and that null goes
     * to parseLong along with the fallback of 0.
     */
    val doubleOpenMinVersionCode: Long
        get() = NumberUtils.parseLong(doubleOpenMinVersion, DEFAULT_MIN_VERSION_CODE).coerceAtLeast(minimumValue = DEFAULT_MIN_VERSION_CODE)

    // localExperiment 不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // If other is null, other?.javaClass is null, so null and objects of any other class
        // return false here.
        if (javaClass != other?.javaClass) return false

        // Casts other so that its fields can be read in the comparisons below.
        other as CertifiedAppInfo

        if (appName != other.appName) return false
        if (appPackageName != other.appPackageName) return false
        if (appVersion != other.appVersion) return false
        if (status != other.status) return false
        if (launchType != other.launchType) return false
        if (launchParams != other.launchParams) return false
        if (appType != other.appType) return false
        if (secondaryAppType != other.secondaryAppType) return false
        if (supportDriveMode != other.supportDriveMode) return false
        if (supportCarPlusMode != other.supportCarPlusMode) return false
        if (supportCarFusion != other.supportCarFusion) return false
        if (supportDoubleOpen != other.supportDoubleOpen) return false
        if (entertainmentApp != other.entertainmentApp) return false
        if (experimentalApp != other.experimentalApp) return false
        if (doubleOpenMinVersion != other.doubleOpenMinVersion) return false
        if (iconUrl != other.iconUrl) return false
        if (size != other.size) return false
        if (developer != other.developer) return false
        if (verName != other.verName) return false
        if (displayParams != other.displayParams) return false

        return true
    }

    // localExperiment 不参与计算
    override fun hashCode(): Int {
        // Uses the standard 31-multiplier chain over exactly the fields that equals compares, with
        // nullable fields adding 0 when null. A field added to one method must go into the other
        // as well, or equal objects could hash differently.
        var result = appName.hashCode()
        result = 31 * result + appPackageName.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + status
        result = 31 * result + launchType
        result = 31 * result + (launchParams?.hashCode() ?: 0)
        result = 31 * result + (appType?.hashCode() ?: 0)
        result = 31 * result + (secondaryAppType?.hashCode() ?: 0)
        result = 31 * result + supportDriveMode.hashCode()
        result = 31 * result + supportCarPlusMode.hashCode()
        result = 31 * result + supportCarFusion.hashCode()
        result = 31 * result + supportDoubleOpen.hashCode()
        result = 31 * result + entertainmentApp.hashCode()
        result = 31 * result + experimentalApp.hashCode()
        result = 31 * result + (doubleOpenMinVersion?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (developer?.hashCode() ?: 0)
        result = 31 * result + (verName?.hashCode() ?: 0)
        result = 31 * result + (displayParams?.hashCode() ?: 0)
        return result
    }

    companion object {

        /**
         * Serves as both the parse fallback and the lower bound for both version codes.
         */
        private const val DEFAULT_MIN_VERSION_CODE = 0L
    }

}
