/*
 * Adds map and switchMap extensions for LiveData that drop repeated values. The transformed stream
 * is passed through a MediatorLiveData that compares each new value with the one it already holds.
 */
package com.lanmenix.smartdrive.data

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations

object TransformationExt {

    fun <X, Y> LiveData<X>.mapUnique(mapFunction: Function<X, Y>) : LiveData<Y>{
        return Transformations.map(this, mapFunction).toUnique()
    }

    fun <X, Y> LiveData<X>.switchMapUnique(switchMapFunction: Function<X, LiveData<Y>?>) : LiveData<Y>{
        return Transformations.switchMap(this, switchMapFunction).toUnique()
    }

    // Only forwards values that differ from the current one.
    private fun <X> LiveData<X>.toUnique() : LiveData<X>{
        return MediatorLiveData<X>().apply {
            addSource(this@toUnique) {
                // The check uses equals, so a source emitting 3, 3, 4 yields 3, 4. The mediator
                // starts with a null value, so a null arriving first is also dropped.
                if (it != this.value) {
                    this.value = it
                }
            }
        }
    }
}
