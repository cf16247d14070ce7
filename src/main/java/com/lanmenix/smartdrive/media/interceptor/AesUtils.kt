/*
 * Generates Base64 AES keys and encrypts or decrypts with AES in CTR mode without padding, so the
 * ciphertext is as long as the plaintext. Encryption lets the cipher pick a fresh IV and packs
 * everything into one string: the Base64 ciphertext, then IV_CONNECT, then the Base64 IV. Decrypt
 * splits that string apart again. Every failure is logged and rethrown as a plain Exception whose
 * message is the original class name and message.
 */
package com.lanmenix.smartdrive.media.interceptor

import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesUtils {
    private const val TAG = "AesUtils"
    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "AES/CTR/NoPadding"
    private const val KEY_BYTE_SIZE = 256
    /**
     * This separator sits between the two Base64 parts. Since '%' is outside the Base64 alphabet,
     * it cannot occur inside either part.
     */
    private const val IV_CONNECT = "%IV1%"

    // region key generator
    fun genKey(): String {
        try {
            val keyGen = KeyGenerator.getInstance(ALGORITHM)
            // KeyGenerator.init takes a size in bits, so this yields a 32-byte key.
            keyGen.init(KEY_BYTE_SIZE)
            val secretKey = keyGen.generateKey()
            return Base64.encodeToString(secretKey.encoded, Base64.DEFAULT)
        } catch (e: Exception) {
            Log.d(TAG, "genKey failed. ${e.message}")
            throw Exception("${e::class.simpleName}: ${e.message}")
        }
    }
    // endregion

    // region encrypt
    fun encrypt(secretKey: String, content: ByteArray): String {
        try {
            val decodedSecretKey = Base64.decode(secretKey, Base64.DEFAULT)
            val aesKey = SecretKeySpec(decodedSecretKey, ALGORITHM)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // No IV is passed, so the cipher generates a random one, which is read back below.
            // Decryption needs exactly that IV.
            cipher.init(Cipher.ENCRYPT_MODE, aesKey)
            val originalIv = cipher.iv // Initialization Vector
            val ivString = Base64.encodeToString(originalIv, Base64.DEFAULT)

            val encryptContent = cipher.doFinal(content)
            // DEFAULT wraps lines and ends with a newline. Decoding with DEFAULT skips that
            // whitespace when decrypting.
            val result = Base64.encodeToString(encryptContent, Base64.DEFAULT)
            return "${result}${IV_CONNECT}${ivString}"
        } catch (e: Exception) {
            Log.d(TAG, "encrypt failed. ${e.message}")
            throw Exception("${e::class.simpleName}: ${e.message}")
        }
    }

    fun encrypt(secretKey: String, content: String): String = encrypt(secretKey, content.toByteArray())
    // endregion

    // region decrypt
    fun decrypt(secretKey: String, content: String): String {
        try {
            // Input that lacks the separator gives a one-element array, so array[1] throws and the
            // error is rethrown below.
            val array = content.split(IV_CONNECT).toTypedArray()
            val decodedContent = Base64.decode(array[0], Base64.DEFAULT)
            val decodedIv = Base64.decode(array[1], Base64.DEFAULT)
            val decodedSecretKey = Base64.decode(secretKey, Base64.DEFAULT)
            val aesKey = SecretKeySpec(decodedSecretKey, ALGORITHM)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val iv = IvParameterSpec(decodedIv)
            cipher.init(Cipher.DECRYPT_MODE, aesKey, iv)

            val original = cipher.doFinal(decodedContent)
            return String(original, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Log.d(TAG, "decrypt failed. ${e.message}")
            throw Exception("${e::class.simpleName}: ${e.message}")
        }
    }

    /**
     * The bytes must be the UTF-8 text produced by encrypt, not raw ciphertext.
     */
    fun decrypt(secretKey: String, content: ByteArray): String {
        val encodedContent = String(content, StandardCharsets.UTF_8)
        return decrypt(secretKey, encodedContent)
    }
    // endregion
}
