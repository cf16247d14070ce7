/*
 * Computes MD5 digests as uppercase hex strings, either of raw bytes or of a bitmap after JPEG
 * encoding. A null or empty input, or a missing MD5 algorithm, gives an empty string.
 */
package com.lanmenix.smartdrive.utils

import android.graphics.Bitmap
import android.util.Log
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object MD5Utils {
    private const val TAG = "MD5Utils"

    fun getBytesMD5(charArray: ByteArray?): String {
        var byte2hex = ""
        if (null != charArray && 0 != charArray.size) {
            try {
                val md = MessageDigest.getInstance("MD5")
                // Hashes a copy of the input instead of the caller's array.
                val bytes = ByteArray(charArray.size)
                for (i in charArray.indices) {
                    bytes[i] = charArray[i]
                }
                val digest = md.digest(bytes)
                val sb = StringBuilder()
                for (i in digest.indices) {
                    // Masking drops the sign, so byte -1 becomes 255 and then "ff".
                    val temp = digest[i].toInt() and 0xFF
                    // Padding keeps two characters per byte, for example 0x0a gives "0a", so the
                    // 16-byte digest always becomes 32 characters.
                    if (temp < 16) {
                        sb.append("0")
                    }
                    sb.append(Integer.toHexString(temp))
                }
                byte2hex = sb.toString()
                // Uppercasing only affects the hex letters a to f.
                byte2hex = byte2hex.uppercase(Locale.getDefault())
            } catch (e: NoSuchAlgorithmException) {
                Log.e(TAG, "NoSuchAlgorithmException")
            }
        }
        return byte2hex
    }

    private fun bitmap2Bytes(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // The hash is taken over the JPEG-encoded output at quality 100, not over the bitmap's raw
        // pixel buffer.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        return outputStream.toByteArray()
    }

    fun getBitmapMD5(bitmap: Bitmap): String {
        return getBytesMD5(bitmap2Bytes(bitmap))
    }
}
