/*
 * Exposes key-value settings from OCarDataStore to other processes through a ContentProvider. A
 * query to a path such as getInt carries the key and a default in selectionArgs, reads the value
 * as that type, and returns it in the extras of an empty cursor. An update writes each
 * ContentValues entry to the store and then notifies observers of the uri. Each call holds a
 * RunningMode reference, named after the method, process and thread, while it works. The reference
 * is released before returning, and in query also when an exception escapes.
 */
package com.lanmenix.smartdrive.media.internal

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.util.Log
import com.lanmenix.smartdrive.media.RunningMode
import com.lanmenix.smartdrive.utils.OCarDataStore
import kotlinx.coroutines.runBlocking

/**
 * ocar 配置的 ContentProvider，给出基本类型的获取和设置
 */
class OCarAppConfigProvider : ContentProvider() {
    companion object {
        const val TAG = "CarAppConfigProvider"
        const val AUTHORITY = "com.oplus.ocar.OCarAppConfigProvider"
        val AUTHORITY_URI: Uri = Uri.parse("content://$AUTHORITY")
        const val GET_STRING = "getString"
        const val GET_INT = "getInt"
        const val GET_FLOAT = "getFloat"
        const val GET_LONG = "getLong"
        const val GET_BOOLEAN = "getBoolean"
        const val UPDATE_NO_ROW = 0
        const val UPDATE_ONE_ROW = 1
        const val TYPE_STRING = 1
        const val TYPE_INT = 2
        const val TYPE_FLOAT = 3
        const val TYPE_LONG = 4
        const val TYPE_BOOLEAN = 5
        const val METHOD_UPDATE = "update"
        const val METHOD_QUERY = "query"
    }

    /**
     * Maps each getX path to its TYPE_ code. The paths are added in onCreate, so match returns
     * NO_MATCH before that.
     */
    private var uriMatcher = UriMatcher(UriMatcher.NO_MATCH)


    override fun onCreate(): Boolean {
        Log.i(TAG, "onCreate")
        uriMatcher.apply {
            addURI(AUTHORITY, GET_STRING, TYPE_STRING)
            addURI(AUTHORITY, GET_INT, TYPE_INT)
            addURI(AUTHORITY, GET_FLOAT, TYPE_FLOAT)
            addURI(AUTHORITY, GET_LONG, TYPE_LONG)
            addURI(AUTHORITY, GET_BOOLEAN, TYPE_BOOLEAN)
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        Log.i(TAG, "query code: ${uriMatcher.match(uri)}")
        addRunningModeReference(METHOD_QUERY)
        try {
        // selectionArgs must hold the key at index 0 and the default as text at index 1. A shorter
        // array throws, and the catch releases the reference and rethrows. Null args skip the
        // lookup and return null.
        if (selectionArgs != null) {
            val bundle = Bundle()
            val key = selectionArgs[0]
            val defValue = selectionArgs[1]
            val store = OCarDataStore.get(requireContext())

            // runBlocking turns the store's suspending reads into a synchronous call, because
            // query must hand back its cursor directly.
            runBlocking {
                when (uriMatcher.match(uri)) {
                    TYPE_STRING -> {
                        bundle.putString(key, store.getValue(key, defValue))
                    }

                    TYPE_INT -> {
                        // The default text is parsed to the target type, so "5" becomes 5 for
                        // getInt. Text that is not a number throws NumberFormatException, which
                        // escapes through the catch.
                        bundle.putInt(key, store.getValue(key, defValue.toInt()))
                    }

                    TYPE_FLOAT -> {
                        bundle.putFloat(key, store.getValue(key, defValue.toFloat()))
                    }

                    TYPE_LONG -> {
                        bundle.putLong(key, store.getValue(key, defValue.toLong()))
                    }

                    TYPE_BOOLEAN -> {
                        // toBoolean gives true only for "true", ignoring case. Any other text,
                        // such as "1", gives false rather than an error.
                        bundle.putBoolean(key, store.getValue(key, defValue.toBoolean()))
                    }

                    else -> throw IllegalArgumentException("This type can't get from OCarAppConfigProvider")
                }
            }

            Log.d(TAG, "query bundle: $bundle")
            removeRunningModeReference(METHOD_QUERY)
            // The cursor has no columns or rows, so a caller reads the value from getExtras under
            // the same key it queried.
            return BundleCursor(bundle)
        }
        } catch (e: Exception) {
            removeRunningModeReference(METHOD_QUERY)
            throw e
        }
        // Reached only when selectionArgs is null.
        removeRunningModeReference(METHOD_QUERY)
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        addRunningModeReference(METHOD_UPDATE)
        if (values != null) {
            // Each pair is passed to setValue with its value as stored in ContentValues. The
            // result is 1 whenever values is non-null, even when it is empty.
            for ((key, value) in values.valueSet()) {
                OCarDataStore.get(requireContext()).setValue(key, value)
            }
            removeRunningModeReference(METHOD_UPDATE)
            // Runs after the reference is released, so observers of this uri learn that settings
            // changed.
            context?.contentResolver?.notifyChange(uri, null)
            return UPDATE_ONE_ROW
        }
        removeRunningModeReference(METHOD_UPDATE)
        return UPDATE_NO_ROW
    }

    private fun addRunningModeReference(name: String) {
        // The name combines TAG, method, pid and tid, so calls on different threads hold distinct
        // references and each add pairs with the remove made on the same thread.
        RunningMode.addReference("$TAG-$name-${Process.myPid()}-${Process.myTid()}")
    }

    private fun removeRunningModeReference(name: String) {
        RunningMode.removeReference("$TAG-$name-${Process.myPid()}-${Process.myTid()}")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * An empty cursor that carries its data only in extras. respond replaces the kept bundle with
     * the caller's and returns it.
     */
    inner class BundleCursor(private var mBundle: Bundle) : MatrixCursor(emptyArray<String>(), 0) {

        override fun getExtras(): Bundle {
            return mBundle
        }

        override fun respond(extras: Bundle): Bundle {
            mBundle = extras
            return mBundle
        }
    }
}
