/*
 * Reads and writes app settings through a content provider reached at
 * OCarAppConfigProvider.AUTHORITY_URI plus a path that names the value type. A query passes the
 * key and the default as selection arguments and reads the answer from the returned cursor's
 * extras bundle. An update sends a one-key ContentValues to the same typed path. query keeps the
 * caller's default only when the call throws or returns no cursor or no extras.
 */
package com.lanmenix.smartdrive.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log

import com.lanmenix.smartdrive.media.internal.OCarAppConfigProvider

import kotlin.jvm.JvmStatic

object OCarAppConfigUtil {
    const val TAG = "CarAppConfigUtil"

    fun queryBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        return query(context, key, defaultValue, "getBoolean") as Boolean
    }

    @JvmStatic
    fun queryInt(context: Context, key: String, defaultValue: Int): Int {
        return query(context, key, defaultValue, "getInt") as Int
    }


    fun query(context: Context, key: String, defaultValue: Any, path: String): Any {
        Log.d(TAG, "query, key: $key, defaultValue: $defaultValue, path: $path")
        // The default is sent as a string next to the key, for example the key and "true" for a
        // Boolean default.
        val selectionArgs: Array<String>? = arrayOf(key, defaultValue.toString())
        val uri = Uri.withAppendedPath(OCarAppConfigProvider.AUTHORITY_URI, path)
        var value: Any = defaultValue
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, null, null, selectionArgs, null)
            cursor?.extras?.run {
                value = when (path) {
                    "getInt" -> getInt(key)
                    "getBoolean" -> getBoolean(key)
                    "getLong" -> getLong(key)
                    "getString" -> getString(key)
                    "getFloat" -> getFloat(key)
                    else -> Log.e(TAG, "query $key fail, the path is not support: $path")
                }
                clear()
                Log.d(TAG, "query value: $value")
            }
        } catch (e: Exception) {
            Log.e(TAG, "query $key fail, $e")
        } finally {
            // The cursor is closed in its own try, so a failure to close is logged without
            // replacing the value already read.
            try {
                cursor?.close()
            } catch (e: Exception) {
                Log.e(TAG, "close $key cursor fail, $e")
            }
        }
        return value
    }

    fun updateBoolean(context: Context, key: String, value: Boolean) {
        val newValue = ContentValues().apply {
            put(key, value)
        }
        // The getter-style path name picks the value type on updates as well.
        update(context, newValue, "getBoolean")
    }

    fun updateString(context: Context, key: String, value: String) {
        val newValue = ContentValues().apply {
            put(key, value)
        }
        update(context, newValue, "getString")
    }


    @JvmStatic
    fun updateInt(context: Context, key: String, value: Int) {
        val newValue = ContentValues().apply {
            put(key, value)
        }
        update(context, newValue, "getInt")
    }

    fun update(context: Context, values: ContentValues, path: String) {
        val uri = Uri.withAppendedPath(OCarAppConfigProvider.AUTHORITY_URI, path)
        context.contentResolver.update(uri, values, null, null)
    }
}
