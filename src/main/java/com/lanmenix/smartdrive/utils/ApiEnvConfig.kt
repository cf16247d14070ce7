package com.lanmenix.smartdrive.utils

import android.util.Log
import com.lanmenix.smartdrive.common.context
import kotlinx.coroutines.runBlocking

/**
 * SmartDrive server API environment util tool.
 */
object ApiEnvConfig {
    private const val TAG = "ApiEnvConfig"
    private const val KEY_API_ENV = "ocar_car_control_api_env"
    private const val TEST_ENVIRONMENT: Boolean = false

    private const val DEVELOP_MODE = false
    private lateinit var currentEnv: ApiEnv

    /**
     * Get api environment config.
     */
    fun getEnv(): ApiEnv {
        // The environment is resolved once per process. Later calls return the cached value unless
        // setEnv replaces it.
        if (!::currentEnv.isInitialized) {
            var defaultEnv = getDefaultEnv()
            if (DEVELOP_MODE) {
                // This blocks the calling thread on the store read. A missing key falls back to
                // the default.
                val savedEnv = runBlocking {
                    OCarDataStore.get(context()).getValue(
                        KEY_API_ENV,
                        defaultEnv.value
                    )
                }
                defaultEnv = ApiEnv.fromValue(savedEnv)
            }
            currentEnv = defaultEnv
        }

        Log.d(TAG, "env: ${currentEnv.name}")
        return currentEnv
    }

    /**
     * Default environment, chosen by the test environment flag.
     */
    private fun getDefaultEnv(): ApiEnv {
        // Only need to distinguish the test environment by testing the identification.
        // All others are treated as the production environment.
        return if (TEST_ENVIRONMENT) {
            ApiEnv.TEST
        } else {
            ApiEnv.PRODUCTION
        }
    }

    /**
     * Set api environment config.
     */
    fun setEnv(env: ApiEnv) {
        // FOR DEBUG ONLY
        if (!DEVELOP_MODE) {
            return
        }

        // The cache is updated before persisting, so this process sees the new environment at
        // once.
        currentEnv = env
        OCarDataStore.get(context()).setValue(KEY_API_ENV, env.value)
    }
}
