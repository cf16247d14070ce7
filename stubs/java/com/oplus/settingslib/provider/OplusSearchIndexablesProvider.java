// Stand-in for the platform's settings library class
// com.oplus.settingslib.provider.OplusSearchIndexablesProvider: a read-only provider that settings
// search queries; each path of OplusSearchIndexablesContract goes to its query method.
package com.oplus.settingslib.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public abstract class OplusSearchIndexablesProvider extends ContentProvider {
    private static final int MATCH_XML_RES = 1;
    private static final int MATCH_RAW = 2;
    private static final int MATCH_NON_INDEXABLE_KEYS = 3;

    private UriMatcher mMatcher;

    public abstract Cursor queryXmlResources(String[] projection);

    public abstract Cursor queryRawData(String[] projection);

    public abstract Cursor queryNonIndexableKeys(String[] projection);

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        String authority = info.authority;
        mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mMatcher.addURI(authority, OplusSearchIndexablesContract.INDEXABLES_XML_RES_PATH, MATCH_XML_RES);
        mMatcher.addURI(authority, OplusSearchIndexablesContract.INDEXABLES_RAW_PATH, MATCH_RAW);
        mMatcher.addURI(authority, OplusSearchIndexablesContract.NON_INDEXABLES_KEYS_PATH,
                MATCH_NON_INDEXABLE_KEYS);
        super.attachInfo(context, info);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        switch (mMatcher == null ? UriMatcher.NO_MATCH : mMatcher.match(uri)) {
            case MATCH_XML_RES:
                return queryXmlResources(projection);
            case MATCH_RAW:
                return queryRawData(projection);
            case MATCH_NON_INDEXABLE_KEYS:
                return queryNonIndexableKeys(projection);
            default:
                throw new UnsupportedOperationException("Unknown Uri " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (mMatcher == null ? UriMatcher.NO_MATCH : mMatcher.match(uri)) {
            case MATCH_XML_RES:
            case MATCH_RAW:
            case MATCH_NON_INDEXABLE_KEYS:
                return "vnd.android.cursor.dir/" + uri.getLastPathSegment();
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported");
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete not supported");
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported");
    }
}
