/*
 * Builds a JSON array describing installed apps and reports it as one tracking event on the IO
 * dispatcher. Apps of category INTERNAL_COMMON or NONE are skipped, as are apps with an empty
 * package name. The event is built only if at least one entry remains.
 */
package com.lanmenix.smartdrive.media.impl

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanmenix.smartdrive.media.internal.AppPrimaryCategory
import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import com.lanmenix.smartdrive.media.internal.OCarTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 跟踪新增已安装应用列表
 */
suspend fun List<OCarAppInfo>.trackAddedInstalledAppCount() = withContext(Dispatchers.IO) {
    val applicationList = JsonArray()

    // 过滤掉公共类应用和未配置类型的应用
    val filteredApps = this@trackAddedInstalledAppCount.filter {
        // Example: three apps with categories INTERNAL_COMMON, NONE and one other category leave
        // one app, which is listed only if its package name is non-empty.
        it.primaryCategory != AppPrimaryCategory.INTERNAL_COMMON &&
                it.primaryCategory != AppPrimaryCategory.NONE
    }

    // 为每个包名非空的应用创建JSON对象
    filteredApps.forEach { app ->
        if (app.packageName.isNotEmpty()) {
            val applicationJson = JsonObject().apply {
                addProperty("application_package", app.packageName)
                // 应用展示名
                addProperty("application_name", app.name)
                // 应用分类类型
                addProperty("application_type", app.secondaryCategory.name)
            }
            applicationList.add(applicationJson)
        }
    }

    if (applicationList.size() > 0) {
        // The event carries the array together with its size, so application_counts always equals
        // the number of JSON entries; commit is called after both are added.
        val faData = OCarTracker.track("10560205", "application_count")
        faData.add("application_list", applicationList)
            .add("application_counts", applicationList.size())
            .commit()
    }
}
