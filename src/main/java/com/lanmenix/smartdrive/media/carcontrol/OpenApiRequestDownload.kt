/*
 * Carries the package name of an app to download, on top of the common open-API request fields
 * that are built from an AppInfoSupplier.
 */
package com.lanmenix.smartdrive.media.carcontrol

import com.lanmenix.smartdrive.media.bean.AppInfoSupplier
import com.lanmenix.smartdrive.media.bean.OpenApiRequestCommon

class OpenApiRequestDownload(
    appInfoSupplier: AppInfoSupplier,
    val appDownloadPkg: String
) : OpenApiRequestCommon(appInfoSupplier)
