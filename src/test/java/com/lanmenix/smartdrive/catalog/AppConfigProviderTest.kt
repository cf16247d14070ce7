/*
 * Exercises the app-config content provider through the content resolver and the OCarAppConfigUtil
 * query helpers. One update writes values of several types, later queries read each back through a
 * path named after its getter, and an unwritten key or an unserved path gives the caller's
 * default. The second test checks that PrivacyUtil's setter stores the privacy flag in that
 * provider, and that both PrivacyUtil's flow and the tracker's status follow it.
 */
package com.lanmenix.smartdrive.catalog

import android.content.ContentValues
import android.net.Uri
import com.lanmenix.smartdrive.media.internal.OCarAppConfigProvider
import com.lanmenix.smartdrive.media.internal.OCarTracker
import com.lanmenix.smartdrive.utils.OCarAppConfigUtil
import com.lanmenix.smartdrive.utils.PrivacyUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** The app-config provider at its authority, and the privacy state kept through it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [CATALOG_SANDBOX])
class AppConfigProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The path names the typed getter, such as getInt; the update below uses that same path even
     * though it carries values of mixed types.
     */
    private fun uri(path: String) = Uri.parse("content://com.oplus.ocar.OCarAppConfigProvider/$path")

    @Test
    fun typedValuesGoInAndComeBackThroughTheResolver() {
        val values = ContentValues().apply {
            put("cfg_int", 7); put("cfg_string", "seven"); put("cfg_long", 7_000_000_000L)
            put("cfg_float", 0.5f); put("cfg_bool", true)
        }
        // One update carrying five typed values is expected to report a single row, not five.
        assertEquals(OCarAppConfigProvider.UPDATE_ONE_ROW, app.contentResolver.update(uri("getInt"), values, null, null))
        // The write shows up in queries only after a while, so the int key is polled as the sign
        // that the whole set can be read.
        waitUntil("stored") { OCarAppConfigUtil.queryInt(app, "cfg_int", 0) == 7 }
        assertEquals("seven", OCarAppConfigUtil.query(app, "cfg_string", "none", "getString"))
        assertEquals(7_000_000_000L, OCarAppConfigUtil.query(app, "cfg_long", 0L, "getLong"))
        assertEquals(0.5f, OCarAppConfigUtil.query(app, "cfg_float", 0f, "getFloat"))
        assertEquals(true, OCarAppConfigUtil.queryBoolean(app, "cfg_bool", false))
        // A key never written gives the caller's default; so does a path the provider does not serve.
        assertEquals(3, OCarAppConfigUtil.queryInt(app, "cfg_missing", 3))
        assertEquals(4, OCarAppConfigUtil.query(app, "cfg_int", 4, "getDouble"))
        // An update with null values changes nothing and reports UPDATE_NO_ROW.
        assertEquals(OCarAppConfigProvider.UPDATE_NO_ROW, app.contentResolver.update(uri("getInt"), null, null, null))
    }

    @Test
    fun privacyStateStoresTheValueItIsGiven() {
        // The app start registered PrivacyUtil's observer on the provider.
        PrivacyUtil.get().setPrivacyState(app, true)
        // Both flags are polled because they change some time after the setter returns, not within
        // the call.
        waitUntil("privacy allowed") { PrivacyUtil.get().privacyStateFlow.value && OCarTracker.ocar_privacy_status }
        assertEquals(true, OCarAppConfigUtil.queryBoolean(app, "ocar_privacy", false))

        PrivacyUtil.get().setPrivacyState(app, false)
        waitUntil("privacy withdrawn") { !PrivacyUtil.get().privacyStateFlow.value && !OCarTracker.ocar_privacy_status }
        assertEquals(false, PrivacyUtil.get().getPrivacyStateRefresh(app))
    }
}
