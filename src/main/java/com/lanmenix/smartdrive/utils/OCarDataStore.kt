/*
 * Stores and reads typed settings in a Preferences DataStore, through one shared instance built
 * from the application context. Int, Long, Float, Double, Boolean and String values go under a key
 * of the matching type; any other object is turned into a string by JsonUtil and kept under the
 * string key. Reads are Flows over the store's data stream; an IOException there becomes empty
 * preferences, so callers get defaults. The one-shot getters take the first value of those Flows,
 * and every write, removal or clear goes through safeEdit, which logs failures instead of passing
 * them on.
 */
package com.lanmenix.smartdrive.utils

import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.doublePreferencesKey as doubleKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey as floatKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * @Description 数据保存（基于dataStorage）
 */
class OCarDataStore private constructor(private val context: Context) {
    /**
     * Every read and write of this object goes through this one store.
     */
    private val dataStore: DataStore<Preferences> = getDataStore(context)

    /**
     * The key type is picked from the runtime type of value in setValueInner, e.g.
     * setValue("speed", 5) writes an Int key and setValue("speed", 5L) a Long key.
     */
    fun <T: Any> setValue(key: String, value: T) {
        // On the main thread the write is launched asynchronously; elsewhere it blocks until done
        if (isMainThread()) {
            // setValue returns before the edit is committed, so a read right after it may still
            // see the old value.
            GlobalScope.launch {
                setValueInner(key, value)
            }
        } else {
            runBlocking {
                setValueInner(key, value)
            }
        }
    }

    /**
     * The key type follows the runtime class of defaultValue, e.g. a default of 0 reads the Int
     * key and 0L the Long key, and a missing key yields defaultValue; distinctUntilChanged stops
     * re-emission when edits to other keys leave this value the same.
     */
    fun <T: Any> getValueFlow(key: String, defaultValue: T): Flow<T> {
        return dataStore.data
            .catch { exception ->
                Log.w(TAG, "get $key's value failed. ${exception.message}")
                // Only I/O failures are turned into empty preferences, so every key falls back to
                // its default; any other exception reaches the collector.
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .map {
                when(defaultValue::class) {
                    Int::class -> {
                        it[intKey(key)] ?: defaultValue
                    }
                    Long::class -> {
                        it[longKey(key)] ?: defaultValue
                    }
                    Float::class -> {
                        it[floatKey(key)] ?: defaultValue
                    }
                    Double::class -> {
                        it[doubleKey(key)] ?: defaultValue
                    }
                    Boolean::class -> {
                        it[booleanKey(key)] ?: defaultValue
                    }
                    String::class -> {
                        it[stringKey(key)] ?: defaultValue
                    }
                    else -> {
                        // Other classes are read from the string key and parsed with a token of
                        // defaultValue's class; a null result falls back to defaultValue.
                        JsonUtil.parseJsonObject(it[stringKey(key)], TypeToken.get(defaultValue.javaClass)) ?: defaultValue
                    }
                }
            }
            .distinctUntilChanged() as Flow<T>
    }

    /**
     * Suspends until the first emission, which is the current stored value or the default.
     */
    suspend fun <T: Any> getValue(key: String, defaultValue: T): T {
        return getValueFlow(key, defaultValue).first()
    }

    /**
     * Blocks the calling thread with runBlocking until the value is read.
     */
    @Throws(InterruptedException::class)
    fun <T: Any> getValueSync(key: String, defaultValue: T): T {
        return runBlocking {
            getValue(key, defaultValue)
        }
    }

    /**
     * Unlike the default-based overload, a missing primitive key yields a fixed zero value of that
     * type, and the result type is nullable because the JSON branch may produce null.
     */
    suspend fun <T: Any> getValueFlow(key: String, typeToken: TypeToken<T>): Flow<T?> {
        return dataStore.data
            .catch { exception ->
                Log.w(TAG, "get $key's value failed. ${exception.message}")
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .map {
                // Only the raw type picks the branch, e.g. a token for List<Foo> has raw type
                // List, goes to the JSON branch and is parsed with the full token, so its type
                // argument is kept.
                when(typeToken.rawType.kotlin) {
                    Int::class -> {
                        (it[intKey(key)] ?: 0) as T
                    }
                    Long::class -> {
                        (it[longKey(key)] ?: 0L) as T
                    }
                    Float::class -> {
                        (it[floatKey(key)] ?: 0f) as T
                    }
                    Double::class -> {
                        (it[doubleKey(key)] ?: 0.0) as T
                    }
                    Boolean::class -> {
                        (it[booleanKey(key)] ?: false) as T
                    }
                    String::class -> {
                        (it[stringKey(key)] ?: "") as T
                    }
                    else -> {
                        JsonUtil.parseJsonObject<T>(it[stringKey(key)], typeToken)
                    }
                }
            }
            .distinctUntilChanged()
    }

    suspend fun<T: Any> getValue(key: String, typeToken: TypeToken<T>): T? {
        return getValueFlow(key, typeToken).first()
    }

    /**
     * The caller gives no type, so the name is removed under all six key types.
     */
    suspend fun remove(key: String) {
        dataStore.safeEdit { preferences ->
            preferences.remove(intKey(key))
            preferences.remove(longKey(key))
            preferences.remove(floatKey(key))
            preferences.remove(doubleKey(key))
            preferences.remove(booleanKey(key))
            preferences.remove(stringKey(key))
        }
    }

    /**
     * Removes every key in this store, including ones not written through this class.
     */
    suspend fun clear() {
        dataStore.safeEdit { preferences ->
            preferences.clear()
        }
    }

    /**
     * A thread with no Looper gets null from myLooper, so it counts as not main.
     */
    private fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * Objects not matching a primitive branch are kept as a JSON string, so they must be read back
     * through the JSON branch with a matching type.
     */
    private suspend fun <T: Any> setValueInner(key: String, value: T) {
        dataStore.safeEdit { preferences ->
            when(value) {
                is Int -> {
                    preferences[intKey(key)] = value
                }
                is Long -> {
                    preferences[longKey(key)] = value
                }
                is Float -> {
                    preferences[floatKey(key)] = value
                }
                is Double -> {
                    preferences[doubleKey(key)] = value
                }
                is Boolean -> {
                    preferences[booleanKey(key)] = value
                }
                is String -> {
                    preferences[stringKey(key)] = value
                }
                else -> {
                    val string = JsonUtil.stringifyJsonObject(value)
                    preferences[stringKey(key)] = string
                }
            }
        }
    }

    /**
     * When edit fails, nothing is written and the caller is not told; both catch branches only
     * log.
     */
    private suspend fun DataStore<Preferences>.safeEdit(transform: suspend (MutablePreferences) -> Unit) {
        try {
            edit(transform)
        } catch (e: IOException) {
            Log.w(TAG, "edit failed, because ${e.message}")
        } catch (e: Exception) {
            Log.w(TAG, "edit failed, because ${e.message}")
        }
    }

    companion object {
        private const val TAG = "OCarDataStore"

        @Volatile
        private var instance: OCarDataStore? = null

        @JvmStatic
        fun get(context: Context): OCarDataStore =
            instance ?: synchronized(this) {
                // The second null check inside the lock keeps two racing threads from building two
                // instances; a context passed after the first call is ignored.
                instance ?: OCarDataStore(context.applicationContext).also { instance = it }
            }
    }
}
