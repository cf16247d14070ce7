// Stand-in for the platform's settings library class
// com.oplus.settingslib.provider.OplusSearchIndexableResource: one preference screen (xml) that
// settings search indexes, with its rank, class and icon.
package com.oplus.settingslib.provider;

import android.provider.SearchIndexableResource;

public class OplusSearchIndexableResource extends SearchIndexableResource {
    public OplusSearchIndexableResource(int rank, int xmlResId, String className, int iconResId) {
        super(rank, xmlResId, className, iconResId);
    }
}
