/*
 * Payloads that go with session events: a parent id, dialog data, a dialog id or a search result
 * code.
 */
package com.lanmenix.smartdrive.data

internal sealed class MediaSessionEventData {
    data class RefreshChildren(val parentId: String) : MediaSessionEventData()
    data class ShowDialog(val data: MediaDialogData) : MediaSessionEventData()
    data class DismissDialog(val dialogId: String) : MediaSessionEventData()
    /**
     * The only payload with a mutable field.
     */
    data class SearchResult(var resultCode: Int) : MediaSessionEventData()
}
