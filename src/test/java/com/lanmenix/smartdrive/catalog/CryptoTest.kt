/*
 * Round-trips text longer than one RSA block through AesUtils with keys it generates, and through
 * RsaUtils with a fresh 2048-bit key pair encoded in Base64. It also checks that a wrong AES key,
 * an AES text cut before its IV part, and a string that is not a private key all fail.
 */
package com.lanmenix.smartdrive.catalog

import android.util.Base64
import com.lanmenix.smartdrive.media.interceptor.AesUtils
import com.lanmenix.smartdrive.media.interceptor.RsaUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.KeyPairGenerator

/** Request crypto with keys the caller makes. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CATALOG_SANDBOX])
class CryptoTest {
    // Longer than one RSA block, so the split into chunks is used.
    private val text = "riding mode ✓ ".repeat(30)

    @Test
    fun aesRoundTripWithAGeneratedKeyAndFailsWithAnother() {
        val key = AesUtils.genKey()
        val sealed = AesUtils.encrypt(key, text)
        assertNotEquals(text, sealed)
        assertEquals(text, AesUtils.decrypt(key, sealed))
        // A different key may either throw or return other text; runCatching turns a throw into
        // null, so both outcomes pass.
        assertNotEquals(text, runCatching { AesUtils.decrypt(AesUtils.genKey(), sealed) }.getOrNull())
        // Without the IV part there is nothing to decrypt with.
        assertThrows(Exception::class.java) { AesUtils.decrypt(key, sealed.substringBefore("%IV1%")) }
    }

    @Test
    fun rsaRoundTripsLongTextBothWays() {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        // Base64.DEFAULT wraps its output with line breaks, so the round trip shows that RsaUtils
        // accepts wrapped key strings.
        val public = Base64.encodeToString(pair.public.encoded, Base64.DEFAULT)
        val private = Base64.encodeToString(pair.private.encoded, Base64.DEFAULT)
        val sealed = RsaUtils.publicEncrypt(text, public)
        assertEquals(text, RsaUtils.privateDecrypt(sealed, private))
        // A short string that is not an encoded private key makes decryption throw.
        assertThrows(Exception::class.java) { RsaUtils.privateDecrypt(sealed, "bm90IGEga2V5") }
    }
}
