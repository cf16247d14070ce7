/*
 * Parses default settings from an XML asset and from XML text returned by a provider, and keeps
 * the results in six string maps behind getters. Each load method reads one tag kind (setting,
 * visible or ridemode_setting) from one source, clears the matching map and refills it from the
 * key and value attributes. The getters return "" for keys that were never loaded, so a load must
 * run before its getter gives real values. Loaders and getters share the instance obtained through
 * getInstance and lock on it, so a reader waits while a map is being rebuilt.
 */
package com.lanmenix.smartdrive.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 默认值解析工具类
 */
public class DefaultSettings {
    /**
     * Asset file name that loadSettings, loadVisible and loadRideModeSettings each open and parse
     * separately, once per call.
     */
    public static final String SETTINGS_PATH = "comm_smartdrive_settings.xml";

    public static final String XML_ROOT = "root";
    public static final String XML_SETTING = "setting";
    public static final String XML_VISIBLE = "visible";
    public static final String XML_KEY = "key";
    public static final String XML_VALUE = "value";
    public static final String XML_VERSION = "version";
    public static final String XML_RIDEMODE_SETTING = "ridemode_setting";

    private static final String TAG = "DefaultSettings";
    public static final String XML_UTF_8 = "UTF-8";
    /**
     * Holds the value of the ridemode_setting entry whose key equals the text checked in
     * loadRideModeSettings, and stays "" until such an entry is read. DatabaseHelper uses it in
     * place of an empty ride_block_other_app_call default.
     */
    public String sRideBlockOtherApp = "";
    /**
     * The maps come in pairs per tag kind: defaults from the asset, and values from the provider
     * XML. Each map is cleared and refilled only by its own load method.
     */
    private HashMap<String, String> mDefaultSettingsMap = new HashMap<String, String>();
    private HashMap<String, String> mSettingsRomUpdateMap = new HashMap<String, String>();
    private HashMap<String, String> mDefaultVisibleMap = new HashMap<String, String>();
    private HashMap<String, String> mVisibleRomUpdateMap = new HashMap<String, String>();
    private HashMap<String, String> mRideModeDefaultSettingsMap = new HashMap<String, String>();
    private HashMap<String, String> mRideModeSettingsRomUpdateMap = new HashMap<String, String>();
    private static DefaultSettings sDefaultSettings;
    private Context mContext;

    private DefaultSettings(Context context) {
        mContext = context;
    }

    /**
     * Lazily creates the instance and keeps the first context passed; contexts passed on later
     * calls are ignored.
     */
    public static synchronized DefaultSettings getInstance(Context context) {
        if (sDefaultSettings == null) {
            sDefaultSettings = new DefaultSettings(context);
        }
        return sDefaultSettings;
    }

    /**
     * Returns "" for an absent key. An entry parsed without a value attribute was stored as null,
     * so containsKey is true and null comes back.
     */
    public String getSetting(String key) {
        synchronized (this) {
            String value = "";
            if (mDefaultSettingsMap.containsKey(key)) {
                value = mDefaultSettingsMap.get(key);
            }
            return value;
        }
    }

    /**
     * Same lookup rule as getSetting, over the visible map filled by loadVisible.
     */
    public String getVisible(String key) {
        synchronized (this) {
            String value = "";
            if (mDefaultVisibleMap.containsKey(key)) {
                value = mDefaultVisibleMap.get(key);
            }
            return value;
        }
    }

    /**
     * Reads the map filled by loadRideModeSettings; before that call every key yields "".
     */
    public String getRideModeSetting(String key) {
        synchronized (this) {
            String value = "";
            if (mRideModeDefaultSettingsMap.containsKey(key)) {
                value = mRideModeDefaultSettingsMap.get(key);
            }
            return value;
        }
    }

    /**
     * Reads the ride mode map filled from provider XML by loadRideModeSettingsFromRomUpdate.
     */
    public String getRomUpdateRideModeSettings(String key) {
        synchronized (this) {
            String value = "";
            if (mRideModeSettingsRomUpdateMap.containsKey(key)) {
                value = mRideModeSettingsRomUpdateMap.get(key);
            }
            return value;
        }
    }

    /**
     * get setting value loaded from the rom update data
     *
     * @param key Settings attribute
     */
    public String getRomUpdateSettings(String key) {
        synchronized (this) {
            String value = "";
            if (mSettingsRomUpdateMap.containsKey(key)) {
                value = mSettingsRomUpdateMap.get(key);
            }
            return value;
        }
    }

    /**
     * Reads the visible map filled by loadVisibleFromRomUpdate.
     */
    public String getRomUpdateVisible(String key) {
        synchronized (this) {
            String value = "";
            if (mVisibleRomUpdateMap.containsKey(key)) {
                value = mVisibleRomUpdateMap.get(key);
            }
            return value;
        }
    }

    /**
     * load setting default value
     */
    public void loadSettings() {
        XmlPullParser parser;
        InputStream in;
        // If the asset can't be opened, the method returns at once and the map keeps whatever an
        // earlier load put there.
        try {
            in = mContext.getResources().getAssets().open(SETTINGS_PATH);
        } catch (Exception e) {
            LogUtils.d(TAG, "Exception:" + e);
            return;
        }
        try {
            LogUtils.d(TAG, "loadSettings: begin");
            synchronized (this) {
                parser = Xml.newPullParser();
                parser.setInput(in, XML_UTF_8);
                // Throws when the first element isn't root, which skips the clear below and leaves
                // the earlier map intact.
                beginDocument(parser, XML_ROOT);
                // Cleared only after the root is found. A parse error later in the loop leaves the
                // map partly refilled.
                mDefaultSettingsMap.clear();
                // Example: for root containing version, setting key a, an unknown tag, then
                // setting key b, the version tag is skipped by the name check and a is stored. The
                // unknown tag ends the loop, so b is never read.
                while (true) {
                    nextElement(parser);

                    String name = parser.getName();
                    // isInvalidTag is also true for null, which getName gives at END_DOCUMENT, so
                    // this break is the normal end of the loop too.
                    if (isInvalidTag(name)) {
                        break;
                    }
                    if (!XML_SETTING.equals(name)) {
                        continue;
                    }

                    String key = parser.getAttributeValue(null, XML_KEY);
                    String value = parser.getAttributeValue(null, XML_VALUE);
                    LogUtils.d(TAG, "loadSetting::key:" + key + ",value:" + value);

                    // An empty message default is replaced by the localized default string
                    // resource. A missing attribute (null) fails the equals check and is stored as
                    // is.
                    if ("ride_mode_auto_reply_sms_msg".equals(key)) {
                        if ("".equals(value)) {
                            value = mContext.getString(R.string.smart_reply_sms_msg_default);
                        }
                    }
                    mDefaultSettingsMap.put(key, value);
                }
            }
            LogUtils.d(TAG, "loadSettings:end");
        } catch (XmlPullParserException e) {
            LogUtils.d(TAG, "Exception in app-comm_smartdrive_settings parser " + e);
        } catch (IOException e) {
            LogUtils.d(TAG, "Exception in app-comm_smartdrive_settings parser " + e);
        } finally {
            // Runs on every path after the stream opened, including parse failures.
            closeQuietly(in);
        }
    }

    /**
     * load RideModeSettings_visible default value
     */
    public void loadVisible() {
        XmlPullParser parser;
        InputStream in;
        try {
            in = mContext.getResources().getAssets().open(SETTINGS_PATH);
        } catch (Exception e) {
            LogUtils.d(TAG, "Exception:" + e);
            return;
        }
        try {
            LogUtils.d(TAG, "loadVisible: begin");
            synchronized (this) {
                parser = Xml.newPullParser();
                parser.setInput(in, XML_UTF_8);
                beginDocument(parser, XML_ROOT);
                // Same flow as loadSettings, but only visible tags are kept and no value is
                // substituted.
                mDefaultVisibleMap.clear();
                while (true) {
                    nextElement(parser);

                    String name = parser.getName();
                    if (isInvalidTag(name)) {
                        break;
                    }
                    if (!XML_VISIBLE.equals(name)) {
                        continue;
                    }

                    String key = parser.getAttributeValue(null, XML_KEY);
                    String value = parser.getAttributeValue(null, XML_VALUE);
                    LogUtils.d(TAG, "loadVisible::key:" + key + ",value:" + value);
                    mDefaultVisibleMap.put(key, value);
                }
            }
            LogUtils.d(TAG, "loadVisible:end");
        } catch (XmlPullParserException e) {
            LogUtils.d(TAG, "Exception in app-comm_smartdrive_settings parser " + e);
        } catch (IOException e) {
            LogUtils.d(TAG, "Exception in app-comm_smartdrive_settings parser " + e);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * load RideModeSettings_xml default value
     */
    public void loadRideModeSettings() {
        XmlPullParser parser;
        InputStream in;
        try {
            in = mContext.getResources().getAssets().open(SETTINGS_PATH);
        } catch (Exception e) {
            LogUtils.d(TAG, "Exception:" + e);
            return;
        }
        try {
            LogUtils.d(TAG, "loadRideModeSettings: begin");
            synchronized (this) {
                parser = Xml.newPullParser();
                parser.setInput(in, XML_UTF_8);
                beginDocument(parser, XML_ROOT);
                // Cleared after the root check, as in loadSettings, so a wrong root keeps the
                // previous ride mode defaults.
                mRideModeDefaultSettingsMap.clear();
                while (true) {
                    nextElement(parser);

                    String name = parser.getName();
                    if (isInvalidTag(name)) {
                        break;
                    }
                    if (!XML_RIDEMODE_SETTING.equals(name)) {
                        continue;
                    }

                    String key = parser.getAttributeValue(null, XML_KEY);
                    String value = parser.getAttributeValue(null, XML_VALUE);
                    LogUtils.d(TAG, "loadRideModeSettings::key:" + key + ",value:" + value);

                    if ("ride_mode_auto_reply_sms_msg".equals(key)) {
                        if ("".equals(value)) {
                            value = mContext.getString(R.string.smart_reply_sms_msg_default);
                        }
                    }
                    mRideModeDefaultSettingsMap.put(key, value);
                    // The key is compared with this literal text. On a match, sRideBlockOtherApp
                    // takes the value after any message substitution above.
                    if ("RideConst.RideModeSettings.COLUMN_RESERVE_6".equals(key)) {
                        sRideBlockOtherApp = value;
                    }
                }
            }
            LogUtils.d(TAG, "loadRideModeSettings:end");
        } catch (XmlPullParserException e) {
            LogUtils.d(TAG, "Exception in app-comm_smartdrive_settings parser " + e);
        } catch (IOException e) {
            LogUtils.d(TAG, "Exception in app-comm_smartdrive_settings parser " + e);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * load ride mode setting values from the rom update data
     */
    public void loadRideModeSettingsFromRomUpdate() {
        XmlPullParser parser = Xml.newPullParser();
        // A new helper is created per call, so each provider-based loader fetches the data on its
        // own.
        String xml = new DefaultSettingsUpdateHelper(mContext).getDataFromProvider();
        LogUtils.d(TAG, "loadRideModeSettingsFromRomUpdate:xml:" + xml);
        // Null or empty data returns before the map is cleared, so earlier provider values remain.
        if (TextUtils.isEmpty(xml)) {
            LogUtils.d(TAG, "loadSettingsFromRomUpdate no xml:" + xml);
            return;
        }
        StringReader stringReader = new StringReader(xml);
        try {
            // No encoding is passed because the input is already a Java string read through a
            // StringReader.
            parser.setInput(stringReader);
        } catch (XmlPullParserException e) {
            LogUtils.e(TAG, "Update failed XmlPullParserException", e);
            return;
        }

        try {
            LogUtils.d(TAG, "loadRideModeSettingsFromRomUpdate: begin");
            synchronized (this) {
                // Unlike the asset loaders, the parser is created and given its input outside the
                // lock, and there is no stream to close afterwards.
                beginDocument(parser, XML_ROOT);
                mRideModeSettingsRomUpdateMap.clear();
                while (true) {
                    nextElement(parser);

                    String name = parser.getName();
                    if (isInvalidTag(name)) {
                        break;
                    }
                    if (!XML_RIDEMODE_SETTING.equals(name)) {
                        continue;
                    }

                    String key = parser.getAttributeValue(null, XML_KEY);
                    String value = parser.getAttributeValue(null, XML_VALUE);
                    LogUtils.d(TAG, "loadRideModeSettingsFromRomUpdate::key:" + key + ",value:" + value);

                    if ("ride_mode_auto_reply_sms_msg".equals(key)) {
                        if ("".equals(value)) {
                            value = mContext.getString(R.string.smart_reply_sms_msg_default);
                        }
                    }
                    mRideModeSettingsRomUpdateMap.put(key, value);
                }
            }
            LogUtils.d(TAG, "loadRideModeSettingsFromRomUpdate:end");
        } catch (XmlPullParserException e) {
            LogUtils.d(TAG, "Exception in comm_smartdrive_settings parser " + e);
        } catch (IOException e) {
            LogUtils.d(TAG, "Exception in comm_smartdrive_settings parser " + e);
        }
    }

    /**
     * load setting values from the rom update data
     */
    public void loadSettingsFromRomUpdate() {
        XmlPullParser parser = Xml.newPullParser();
        // Fetches the same provider data as the other provider-based loaders, but only setting
        // tags are taken from it.
        String xml = new DefaultSettingsUpdateHelper(mContext).getDataFromProvider();
        LogUtils.d(TAG, "loadSettingsFromRomUpdate:xml:" + xml);

        // Returns without clearing, so an unavailable provider keeps the previous values in place.
        if (TextUtils.isEmpty(xml)) {
            LogUtils.d(TAG, "loadSettingsFromRomUpdate no xml:" + xml);
            return;
        }

        StringReader stringReader = new StringReader(xml);
        try {
            parser.setInput(stringReader);
        } catch (XmlPullParserException e) {
            LogUtils.e(TAG, "Update failed XmlPullParserException", e);
            return;
        }
        try {
            LogUtils.d(TAG, "loadSettingsFromRomUpdate: begin");
            synchronized (this) {
                beginDocument(parser, XML_ROOT);
                // Cleared only once the root element checks out; a later parse error leaves the
                // map partly filled.
                mSettingsRomUpdateMap.clear();
                while (true) {
                    nextElement(parser);

                    String name = parser.getName();
                    if (isInvalidTag(name)) {
                        break;
                    }
                    if (!XML_SETTING.equals(name)) {
                        continue;
                    }

                    String key = parser.getAttributeValue(null, XML_KEY);
                    String value = parser.getAttributeValue(null, XML_VALUE);
                    LogUtils.d(TAG, "loadSettingsFromRomUpdate::key:" + key + ",value:" + value);

                    // Applies the same empty-message substitution as the asset loader, so both
                    // sources give a usable default text.
                    if ("ride_mode_auto_reply_sms_msg".equals(key)) {
                        if ("".equals(value)) {
                            value = mContext.getString(R.string.smart_reply_sms_msg_default);
                        }
                    }
                    mSettingsRomUpdateMap.put(key, value);
                }
            }
            LogUtils.d(TAG, "loadSettingsFromRomUpdate:end");
        } catch (XmlPullParserException e) {
            LogUtils.d(TAG, "Exception in comm_smartdrive_settings parser " + e);
        } catch (IOException e) {
            LogUtils.d(TAG, "Exception in comm_smartdrive_settings parser " + e);
        }
    }

    /**
     * load visible values from the rom update data
     */
    public void loadVisibleFromRomUpdate() {
        XmlPullParser parser = Xml.newPullParser();
        // Same fetch and early return as the other provider loaders; only visible tags are kept,
        // without value substitution.
        String xml = new DefaultSettingsUpdateHelper(mContext).getDataFromProvider();
        LogUtils.d(TAG, "loadVisibleFromRomUpdate:xml:" + xml);

        if (TextUtils.isEmpty(xml)) {
            LogUtils.d(TAG, "loadVisibleFromRomUpdate no xml:" + xml);
            return;
        }

        StringReader stringReader = new StringReader(xml);
        try {
            parser.setInput(stringReader);
        } catch (XmlPullParserException e) {
            LogUtils.e(TAG, "Update failed XmlPullParserException", e);
            return;
        }
        try {
            LogUtils.d(TAG, "loadVisibleFromRomUpdate: begin");
            synchronized (this) {
                beginDocument(parser, XML_ROOT);
                // Cleared after the root check; unknown tags end the loop exactly as in the other
                // loaders.
                mVisibleRomUpdateMap.clear();
                while (true) {
                    nextElement(parser);

                    String name = parser.getName();
                    if (isInvalidTag(name)) {
                        break;
                    }
                    if (!XML_VISIBLE.equals(name)) {
                        continue;
                    }

                    String key = parser.getAttributeValue(null, XML_KEY);
                    String value = parser.getAttributeValue(null, XML_VALUE);
                    LogUtils.d(TAG, "loadVisibleFromRomUpdate::key:" + key + ",value:" + value);

                    mVisibleRomUpdateMap.put(key, value);
                }
            }
            LogUtils.d(TAG, "loadVisibleFromRomUpdate:end");
        } catch (XmlPullParserException e) {
            LogUtils.d(TAG, "Exception in comm_smartdrive_settings parser " + e);
        } catch (IOException e) {
            LogUtils.d(TAG, "Exception in comm_smartdrive_settings parser " + e);
        }
    }

    /**
     * Closes the asset stream and logs an IOException instead of throwing it, so closing can't
     * replace the outcome of parsing.
     */
    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            LogUtils.d(TAG, "Exception:" + e);
        }
    }

    /**
     * Treats any name other than the four known tag names as the end of data. This includes null
     * at END_DOCUMENT and a nested root element.
     */
    private boolean isInvalidTag(String name) {
        return !XML_SETTING.equals(name) && !XML_VISIBLE.equals(name) && !XML_VERSION.equals(name) && !XML_RIDEMODE_SETTING.equals(name);
    }

    /*
     * Advances the parser to the start of a document. This may skip any spurious whitespace.
     */
    public static final void beginDocument(XmlPullParser parser, String firstElementName)
            throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Do nothing
        }

        // The first start tag must carry firstElementName; any other name throws an
        // XmlPullParserException, which the loaders catch and log.
        if (!parser.getName().equals(firstElementName)) {
            throw new XmlPullParserException("Unexpected start tag: found " + parser.getName() + ", expected " + firstElementName);
        }
    }

    /*
     * Advances the parser to the next element at the top level of the document.
     */
    public static final void nextElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Stops at the next start tag at any nesting depth, or at END_DOCUMENT. End tags and text
        // are passed over, so nested elements are visited as if they were flat.
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            // Do nothing
        }
    }
}
