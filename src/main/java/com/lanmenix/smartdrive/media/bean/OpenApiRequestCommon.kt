/*
 * Passes an empty token to ApiRequestCommon, so only the app details and the timestamp are
 * supplied.
 */
package com.lanmenix.smartdrive.media.bean

open class OpenApiRequestCommon(
    appInfoSupplier: AppInfoSupplier
) : ApiRequestCommon(appInfoSupplier,"")
