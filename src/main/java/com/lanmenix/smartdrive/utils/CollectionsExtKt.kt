/*
 * List helpers that reorder a list against a reference list matched by key, split two lists into
 * removed, updated and added items, and move one element.
 */
@file:JvmName("CollectionsExtKt")

package com.lanmenix.smartdrive.utils

import java.util.Collections
import kotlin.math.abs

/**
 * Matches the number of lists that diff returns.
 */
const val LIST_DIFF_RESULT_SIZE = 3

/**
 * Matched items come first in reference order, then unmatched ones in their original order; for
 * example, [a,b,c] with reference [c,a] gives [c,a,b].
 */
fun <T, R, K> List<T>.sortBy(
    reference: List<R>,
    keySelector: (T) -> K,
    refKeySelector: (R) -> K
): List<T> {
    val mapOfItem = hashMapOf<K, T>()
    forEach {
        mapOfItem[keySelector(it)] = it
    }
    val sortedList = arrayListOf<T>()
    val leftItems = toMutableList()
    reference.forEach {
        mapOfItem[refKeySelector(it)]?.let { item ->
            sortedList.add(item)
            leftItems.remove(item)
        }
    }
    sortedList.addAll(leftItems)
    return sortedList
}

/**
 * Uses the same matching as sortBy, but unmatched items come first: [a,b,c] with reference [c,a]
 * gives [b,c,a].
 */
fun <T, R, K> List<T>.sortBackwardsBy(
    reference: List<R>,
    keySelector: (T) -> K,
    refKeySelector: (R) -> K
): List<T> {
    val mapOfItem = hashMapOf<K, T>()
    forEach {
        mapOfItem[keySelector(it)] = it
    }
    val refList = arrayListOf<T>()
    val sortList = toMutableList()
    reference.forEach {
        mapOfItem[refKeySelector(it)]?.let { item ->
            refList.add(item)
            sortList.remove(item)
        }
    }
    sortList.addAll(refList)
    return sortList
}

/**
 * Returns [removed, updated, added]; the updated list holds compareList's version of each
 * key-matched pair whose two items are not equal.
 */
fun <T, K> List<T>.diff(
    compareList: List<T>,
    keySelector: (T) -> K,
    refKeySelector: (T) -> K
): List<List<T>> {
    val mapOfItem = hashMapOf<K, T>()
    forEach {
        mapOfItem[keySelector(it)] = it
    }
    val removeList = toMutableList()
    val updateList = arrayListOf<T>()
    val addList = compareList.toMutableList()
    compareList.forEach {
        mapOfItem[refKeySelector(it)]?.let { item ->
            removeList.remove(item)
            addList.remove(it)
            if (item != it) {
                updateList.add(it)
            }
        }
    }
    return listOf(removeList, updateList, addList)
}

/**
 * A non-adjacent move shifts the elements in between, so [a,b,c,d] with move(0,2) gives [b,c,a,d];
 * an adjacent move swaps the two elements.
 */
fun <T> MutableList<T>.move(sourceIndex: Int, targetIndex: Int) {
    if (abs(sourceIndex - targetIndex) > 1) {
        add(targetIndex, removeAt(sourceIndex))
    } else {
        Collections.swap(this, sourceIndex, targetIndex)
    }
}
