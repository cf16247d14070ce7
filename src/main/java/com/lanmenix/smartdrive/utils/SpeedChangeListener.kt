package com.lanmenix.smartdrive.utils

/**
 * 车速改变.
 */
interface SpeedChangeListener {
    /**
     * 停止服务
     */
    fun stopService()
}
