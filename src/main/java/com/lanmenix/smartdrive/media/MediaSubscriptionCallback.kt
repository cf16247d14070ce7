/*
 * Receives the result of loading the children of a parent media ID: either the item list or an
 * error.
 */
package com.lanmenix.smartdrive.media

import android.os.Bundle
import com.lanmenix.smartdrive.data.MediaItemData

interface MediaSubscriptionCallback {
    fun onChildrenLoaded(parentId: String, children: List<MediaItemData>, options: Bundle)
    fun onError(parentId: String, options: Bundle)
}
