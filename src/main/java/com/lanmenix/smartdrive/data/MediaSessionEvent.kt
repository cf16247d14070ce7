/*
 * Names five media session event kinds, from refreshing the root to a search result.
 */
package com.lanmenix.smartdrive.data

internal enum class MediaSessionEvent {
    EVENT_REFRESH_ROOT,
    EVENT_REFRESH_CHILDREN,
    EVENT_SHOW_DIALOG,
    EVENT_DISMISS_DIALOG,
    EVENT_SEARCH_RESULT,
}
