/*
 * Wraps Gson so that serializing and parsing report the caught exceptions through the log instead
 * of throwing, returning an empty string or null. A new Gson instance is built on every call. The
 * reified overload captures the full generic type with an anonymous TypeToken subclass and falls
 * back to the caller's default.
 */
package com.lanmenix.smartdrive.utils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

object JsonUtil {
    private const val TAG = "JsonUtil"

    @JvmStatic
    fun <T: Any> stringifyJsonObject(value: T): String {
        // Stays empty when Gson throws one of the two caught exceptions.
        var result = ""
        try {
            result = Gson().toJson(value)
        } catch (error: JsonIOException) {
            Log.w(TAG, "serialize $value failed, ${error.message}")
        } catch (error: NullPointerException) {
            Log.w(TAG, "serialize $value failed, ${error.message}")
        }
        return result
    }

    @JvmStatic
    inline fun <reified T: Any> parseJsonObject(json: String?, defaultValue: T) : T {
        // Returns defaultValue for null json, for a caught parse failure, or when Gson itself
        // yields null.
        return parseJsonObject(json, object : TypeToken<T>() {}) ?: defaultValue
    }

    @JvmStatic
    fun <T> parseJsonObject(json: String?, typeToken: TypeToken<T>): T? {
        if (json != null) {
            try {
                // Only JsonParseException and NullPointerException are caught here, and any other
                // exception reaches the caller.
                return Gson().fromJson(json, typeToken.type)
            } catch (error: JsonParseException) {
                Log.w(TAG, "parse $json failed. ${error.message}")
            } catch (error: NullPointerException) {
                Log.w(TAG, "parse $json failed. ${error.message}")
            }
        }
        return null
    }
}
