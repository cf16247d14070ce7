/*
 * Builds an XML string of ride mode settings in three steps that share one XmlSerializer and one
 * StringWriter. startCompose opens the document and the Settings root, addSettings appends one
 * setting element per RideModeSettingsInfo, and endCompose closes the root and the document.
 * getXmlInfo then returns the text the writer collected. Each step reports failure by returning
 * false and logging the caught exception.
 */
package com.lanmenix.smartdrive.support;

import android.util.Xml;

import com.lanmenix.smartdrive.utils.Utils;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class RideModeSettingsXmlComposer {
    private static final String TAG = "RMSXComposer";
    /**
     * Both stay null until startCompose runs. If addSettings is called before that, its catch-all
     * turns the NullPointerException into false; endCompose lets that exception escape.
     */
    private XmlSerializer mSerializer = null;
    private StringWriter mStringWriter = null;

    public boolean startCompose() {
        boolean result = false;
        // A new serializer and writer are made on every call, so starting again drops whatever an
        // earlier composition produced.
        mSerializer = Xml.newSerializer();
        mStringWriter = new StringWriter();
        try {
            mSerializer.setOutput(mStringWriter);
            mSerializer.startDocument(null, false);
            mSerializer.startTag("", RideModeSettingsInfo.SettingsXml.ROOT);
            result = true;
        } catch (IOException e) {
            Utils.loge(TAG, "IOException" + e.toString());
        } catch (IllegalArgumentException e) {
            Utils.loge(TAG, "IllegalArgumentException" + e.toString());
        } catch (IllegalStateException e) {
            Utils.loge(TAG, "IllegalStateException" + e.toString());
        }
        return result;
    }

    /**
     * Must follow a successful startCompose and any addSettings calls. endDocument closes tags
     * still open and flushes the serializer, so the writer holds the full text only after this
     * returns true.
     */
    public boolean endCompose() {
        try {
            mSerializer.endTag("", RideModeSettingsInfo.SettingsXml.ROOT);
            mSerializer.endDocument();
            return true;
        } catch (IllegalArgumentException e) {
            Utils.loge(TAG, "IllegalArgumentException", e);
        } catch (IllegalStateException e) {
            Utils.loge(TAG, "IllegalStateException", e);
        } catch (IOException e) {
            Utils.loge(TAG, "IOException", e);
        }
        return false;
    }

    public boolean addSettings(RideModeSettingsInfo info) {
        boolean result = false;

        // A null record writes nothing and returns false, and the open document stays as it was.
        if (null == info) {
            Utils.loge(TAG, "RideModeSettingsInfo is null");
            return false;
        }
        try {
            // Each record becomes one setting element with every value as an attribute and no
            // child elements. The parser relies on this when it pairs the element's end tag with
            // the object built from its start tag.
            mSerializer.startTag("", RideModeSettingsInfo.SettingsXml.NODE);

            // Int fields are written as decimal text, so a row id of 3 becomes "3" and an unset
            // field becomes "0"; the parser reads them back with Integer.parseInt.
            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.ROW_ID, String.valueOf(info.getmRowID()));
            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.ALLOW_CALLS_FROM, String.valueOf(info.getmAllowCallsFrom()));

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.REPEAT_RINGING, String.valueOf(info.getmRepeatRinging()));
            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.AUTO_REPLY_SMS, String.valueOf(info.getmAutoReplySms()));

            // A null string is left out rather than written, so on parsing the field keeps its
            // default of null; the speed-from string below is handled the same way.
            if (info.getmAutoReplySmsMsg() != null) {
                mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.AUTO_REPLY_SMS_MSG, info.getmAutoReplySmsMsg());
            }

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_SPEED_SWITCH, String.valueOf(info.getmSpeedWhenCall()));
            if (info.getmSetSpeed() != null) {
                mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_SPEED_FROM, info.getmSetSpeed());
            }
            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_SPEED_CALLS_ALL, String.valueOf(info.getmSpeedCallsAll()));

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_BLOCK_BANNER_NOTIFICATION, String.valueOf(info.getmSettingsBlockBanner()));

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_AUTO_CALL, String.valueOf(info.getSettingsAutoCall()));
            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_BRIGHTNESS, String.valueOf(info.getSettingsBrightness()));

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_AUTO_SCREEN_OFF, String.valueOf(info.getSettingsAutoScreenOff()));

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_ZERO_AUTO_OFF, String.valueOf(info.getSettingsZeroAutoOff()));

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_SMART_ON_OFF, String.valueOf(info.getSettingsSmartOnOff()));

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_SMART_CLOCK_ON, String.valueOf(info.getSettingsSmartClockOn()));

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_AUTO_MAX_VOLUME, String.valueOf(info.getSettingsAutoMaxVolume()));

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_FOCUS_RIDE_OFF, String.valueOf(info.getSettingsFocusRideOff()));

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_ORDER_FAST, String.valueOf(info.getSettingsOrderFast()));

            mSerializer.attribute("", RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_PERFORMANCE_OPTIMIZATION, String.valueOf(info.getmSettingsPerformanceOptimization()));

            mSerializer.endTag("", RideModeSettingsInfo.SettingsXml.NODE);
            result = true;
        } catch (Exception e) {
            Utils.loge(TAG, "Exception", e);
        }
        return result;
    }

    /**
     * Returns null before the first startCompose; after that, the text written so far, which is a
     * complete document only once endCompose has returned true.
     */
    public String getXmlInfo() {
        if (mStringWriter != null) {
            return mStringWriter.toString();
        }
        return null;
    }
}
