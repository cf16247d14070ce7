// Stand-in for the platform's settings library class
// com.oplus.settingslib.provider.OplusSearchIndexablesContract: the paths and columns of a
// settings-search indexables provider.
package com.oplus.settingslib.provider;

public final class OplusSearchIndexablesContract {
    private OplusSearchIndexablesContract() {
    }

    public static final String INDEXABLES_XML_RES_PATH = "settings/indexables_xml_res";
    public static final String INDEXABLES_RAW_PATH = "settings/indexables_raw";
    public static final String NON_INDEXABLES_KEYS_PATH = "settings/non_indexables_key";

    /** Rank, xml res id, screen title path ("A;B"), icon, intent action, package, class. */
    public static final String[] INDEXABLES_XML_RES_COLUMNS = {
            "rank", "xmlResId", "screenTitle", "iconResId", "intentAction",
            "intentTargetPackage", "className"};

    public static final String[] INDEXABLES_RAW_COLUMNS = {
            "rank", "title", "summaryOn", "summaryOff", "entries", "keywords", "screenTitle",
            "className", "iconResId", "intentAction", "intentTargetPackage", "intentTargetClass",
            "key", "userId"};

    public static final String[] NON_INDEXABLES_KEYS_COLUMNS = {"key"};
}
