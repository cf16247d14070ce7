/*
 * Encrypts and decrypts UTF-8 text with RSA and PKCS#1 padding, taking keys as Base64 DER: X.509
 * for public keys and PKCS#8 for the private key. Each public method decodes its key, sets up a
 * cipher and hands the work to rsaSplitCodec. That method splits data into blocks sized for a
 * 2048-bit key, so text longer than one RSA block still works. Encryption output and decryption
 * input are Base64 strings of concatenated 256-byte blocks. Failures are logged and rethrown as a
 * plain Exception carrying the original class name and message.
 */
package com.lanmenix.smartdrive.media.interceptor

import android.util.Base64
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaUtils {
    private const val TAG = "RsaUtils"

    /**
     * The block sizes in rsaSplitCodec are derived from this value, so keys must be 2048-bit for
     * the blocks to match.
     */
    private const val RSA_KEY_SIZE = 2048
    private const val RSA_PKCS1_TRANSFORMATION = "RSA/NONE/PKCS1Padding"
    private const val RSA_KEY_ALGORITHM = "RSA"

    fun publicEncrypt(content: String, base64PublicKey: String): String {
        try {
            val decodedKey = Base64.decode(base64PublicKey.toByteArray(), Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(decodedKey)
            val keyFactory = KeyFactory.getInstance(RSA_KEY_ALGORITHM)
            val rsaKey = keyFactory.generatePublic(keySpec)

            val cipher = Cipher.getInstance(RSA_PKCS1_TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, rsaKey)

            return Base64.encodeToString(rsaSplitCodec(cipher, Cipher.ENCRYPT_MODE, content), Base64.DEFAULT)
        } catch (e: Exception) {
            Log.d(TAG, "public encrypt failed. ${e.message}")
            throw Exception("${e::class.simpleName}: ${e.message}")
        }
    }

    // Runs the cipher over the content in blocks that fit the key size
    private fun rsaSplitCodec(cipher: Cipher, cipherMode: Int, content: String): ByteArray {
        val data = if (cipherMode == Cipher.DECRYPT_MODE) {
            Base64.decode(content, Base64.DEFAULT)
        } else {
            content.toByteArray()
        }
        // Decryption reads whole 256-byte ciphertext blocks, while encryption takes 245 bytes
        // because PKCS#1 padding needs 11. For example, 600 bytes of text encrypt as 245+245+110,
        // giving three 256-byte blocks, 768 bytes in all.
        val segmentSize = when (cipherMode) {
            Cipher.DECRYPT_MODE -> RSA_KEY_SIZE / 8
            else -> RSA_KEY_SIZE / 8 - 11
        }
        val outputStream = ByteArrayOutputStream()
        val inputStream = ByteArrayInputStream(data)
        val buffer = ByteArray(segmentSize)
        while (true) {
            val bufferRead = inputStream.read(buffer)
            if (bufferRead == -1) { break }
            // The last block is usually short, and the buffer still holds bytes from the previous
            // read, so only the bytes just read are copied out.
            val input = if (segmentSize == bufferRead) {
                buffer
            } else {
                val tail = ByteArray(bufferRead)
                System.arraycopy(buffer, 0, tail, 0, bufferRead)
                tail
            }
            // doFinal resets the cipher after each block, so the same instance serves the next
            // one. Empty content reads -1 at once and yields an empty array.
            outputStream.write(cipher.doFinal(input))
        }
        return outputStream.toByteArray()
    }

    fun privateDecrypt(content: String, base64PrivateKey: String?): String {
        try {
            val decodedKey = Base64.decode(base64PrivateKey, Base64.DEFAULT)
            val keySpec = PKCS8EncodedKeySpec(decodedKey)
            val keyFactory = KeyFactory.getInstance(RSA_KEY_ALGORITHM)
            val rsaKey = keyFactory.generatePrivate(keySpec)

            val cipher = Cipher.getInstance(RSA_PKCS1_TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, rsaKey)
            val data = rsaSplitCodec(cipher, Cipher.DECRYPT_MODE, content)
            return String(data, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Log.d(TAG, "private decrypt failed. ${e.message}")
            throw Exception("${e::class.simpleName}: ${e.message}")
        }
    }

    /**
     * Decrypts blocks that were encrypted with the matching private key, using the same 256-byte
     * blocks.
     */
    fun publicDecrypt(source: String, publicKey: String): String {
        try {
            val decodeKey = Base64.decode(publicKey, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(decodeKey)
            val keyFactory = KeyFactory.getInstance(RSA_KEY_ALGORITHM)
            val rsaKey = keyFactory.generatePublic(keySpec)

            val cipher = Cipher.getInstance(RSA_PKCS1_TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, rsaKey)
            val data = rsaSplitCodec(cipher, Cipher.DECRYPT_MODE, source)
            return String(data, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Log.d(TAG, "public decrypt failed. ${e.message}")
            throw Exception("${e::class.simpleName}: ${e.message}")
        }
    }
}
