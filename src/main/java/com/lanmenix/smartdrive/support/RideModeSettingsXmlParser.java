/*
 * Turns an XML string of ride mode settings back into a list of RideModeSettingsInfo objects.
 * parse builds a pull parser over the string and walks its events. Each start tag produces a new
 * object, filled from attributes only for a setting element, and each setting end tag adds the
 * latest object to the list. Attribute names come from RideModeSettingsInfo.SettingsXml, matching
 * what RideModeSettingsXmlComposer writes. An XML error is logged and ends the walk, and the
 * caller gets the records collected up to that point.
 */
package com.lanmenix.smartdrive.support;

import com.lanmenix.smartdrive.utils.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RideModeSettingsXmlParser {

    private static final String TAG = "RMSXlParser";

    /**
     * Returns a list in every case it completes normally, empty when the string holds no setting
     * element or fails before the first one. Integer.parseInt throws NumberFormatException for a
     * non-numeric int attribute; that exception is not caught here and reaches the caller.
     */
    public static ArrayList<RideModeSettingsInfo> parse(String xmlString) {
        ArrayList<RideModeSettingsInfo> list = new ArrayList<RideModeSettingsInfo>();
        try {
            XmlPullParser xmlPullParser = getXmlPullParser(xmlString);
            parserRideSettingInfo(list, xmlPullParser);
        } catch (XmlPullParserException e) {
            Utils.loge(TAG, "XmlPullParserException", e);
        } catch (IOException e) {
            Utils.loge(TAG, "IOException", e);
        }
        return list;
    }

    public static void parserRideSettingInfo(ArrayList<RideModeSettingsInfo> list, XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        // Shared across events: each START_TAG replaces it, and the END_TAG that follows uses the
        // latest value.
        RideModeSettingsInfo info = null;
        int eventType = xmlPullParser.getEventType();
        // Trace for <Settings><setting _id="1"/></Settings>: START_TAG Settings yields a blank
        // object, and START_TAG setting yields one with row id 1. END_TAG setting adds that
        // object, END_TAG Settings is ignored because its name is not setting, and END_DOCUMENT
        // ends the loop. The first event, START_DOCUMENT, matches no case.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG: {
                    info = parserStartTagToGetRideModeSettingsInfo(xmlPullParser);
                    break;
                }
                case XmlPullParser.END_TAG: {
                    parserEndTagToAddInfoToList(info, list, xmlPullParser);
                    break;
                }
            }
            eventType = xmlPullParser.next();
        }
        // Logs only the object from the last start tag seen, which for composer output is the last
        // setting record.
        if (info != null) {
            Utils.logd(TAG, info.toString());
        }

    }

    /**
     * Adds only on a setting end tag. info is whatever the most recent start tag built, so setting
     * elements must not contain child elements.
     */
    public static void parserEndTagToAddInfoToList(RideModeSettingsInfo info, ArrayList<RideModeSettingsInfo> list, XmlPullParser xmlPullParser) {
        String localName = xmlPullParser.getName();
        if (RideModeSettingsInfo.SettingsXml.NODE.equals(localName) && info != null) {
            list.add(info);
        }
    }

    /**
     * Other elements, such as the Settings root, get a blank object with ints at 0 and strings
     * null.
     */
    public static RideModeSettingsInfo parserStartTagToGetRideModeSettingsInfo(XmlPullParser xmlPullParser) {
        RideModeSettingsInfo info = new RideModeSettingsInfo();
        String localName = xmlPullParser.getName();
        if (!RideModeSettingsInfo.SettingsXml.NODE.equals(localName)) {
            return info;
        }
        int itemCount = xmlPullParser.getAttributeCount();
        // An unknown attribute name matches no branch and is skipped, and an attribute absent from
        // the element leaves its field at the default. The constants are all distinct, so at most
        // one branch fires per attribute.
        for (int i = 0; i < itemCount; i++) {
            String key = xmlPullParser.getAttributeName(i);
            String value = xmlPullParser.getAttributeValue(i);

            if (RideModeSettingsInfo.SettingsXml.ROW_ID.equals(key)) {
                info.setmRowID(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.ALLOW_CALLS_FROM.equals(key)) {
                info.setmAllowCallsFrom(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.REPEAT_RINGING.equals(key)) {
                info.setmRepeatRinging(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.AUTO_REPLY_SMS.equals(key)) {
                info.setmAutoReplySms(Integer.parseInt(value));
            }

            // The two String fields take the raw attribute text, while every other value goes
            // through Integer.parseInt.
            if (RideModeSettingsInfo.SettingsXml.AUTO_REPLY_SMS_MSG.equals(key)) {
                info.setmAutoReplySmsMsg(value);
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_SPEED_SWITCH.equals(key)) {
                info.setmSpeedWhenCall(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_SPEED_FROM.equals(key)) {
                info.setmSetSpeed(value);
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_SPEED_CALLS_ALL.equals(key)) {
                info.setmSpeedCallsAll(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_BLOCK_BANNER_NOTIFICATION.equals(key)) {
                info.setmSettingsBlockBanner(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_AUTO_CALL.equals(key)) {
                info.setSettingsAutoCall(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_BRIGHTNESS.equals(key)) {
                info.setSettingsBrightness(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_AUTO_SCREEN_OFF.equals(key)) {
                info.setSettingsAutoScreenOff(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_ZERO_AUTO_OFF.equals(key)) {
                info.setSettingsZeroAutoOff(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_SMART_ON_OFF.equals(key)) {
                info.setSettingsSmartOnOff(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_SMART_CLOCK_ON.equals(key)) {
                info.setSettingsSmartClockOn(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_AUTO_MAX_VOLUME.equals(key)) {
                info.setSettingsAutoMaxVolume(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_FOCUS_RIDE_OFF.equals(key)) {
                info.setSettingsFocusRideOff(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_ORDER_FAST.equals(key)) {
                info.setSettingsOrderFast(Integer.parseInt(value));
            }

            if (RideModeSettingsInfo.SettingsXml.RIDE_MODE_COLUMN_PERFORMANCE_OPTIMIZATION.equals(key)) {
                info.setSettingsPerformanceOptimization(Integer.parseInt(value));
            }

        }
        return info;
    }


    /**
     * Uses the factory's default settings, which are not namespace aware. setInput only prepares
     * the parser; syntax errors surface later from next() as XmlPullParserException.
     */
    public static XmlPullParser getXmlPullParser(String xmlString) throws XmlPullParserException {
        XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
        XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
        StringReader sr = new StringReader(xmlString);
        xmlPullParser.setInput(sr);
        return xmlPullParser;
    }

}
