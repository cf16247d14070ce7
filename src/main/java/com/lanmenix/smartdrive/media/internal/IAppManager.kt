/*
 * Base manager type; clear() defaults to doing nothing, so overriding it is optional.
 */
package com.lanmenix.smartdrive.media.internal

interface IAppManager {

    /**
     * 清除资源
     */
    fun clear() {}
}
