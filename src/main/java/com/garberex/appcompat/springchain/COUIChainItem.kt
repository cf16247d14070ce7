/*
 * Holds a chain item's layout position, size and skip flag for a view it does not subclass, and
 * turns spring values into that view's translation. Position and size are only stored here and are
 * never read back.
 */
package com.garberex.appcompat.springchain

import android.view.View
import com.garberex.appcompat.springchain.api.IChainItem

class COUIChainItem(
    private var proxyView: View?,
    override var itemX: Int = 0,
    override var itemY: Int = 0,
    override var itemWidth: Int = 1,
    override var itemHeight: Int = 1,
    override var skipSpringChainCalc: Boolean = false,

) : IChainItem {

    override fun setProxyView(proxyView: View) {
        this.proxyView = proxyView
    }

    override fun setItemXY(x: Int, y: Int) {
        this.itemX = x
        this.itemY = y
    }

    override fun setItemSize(width: Int, height: Int) {
        this.itemWidth = width
        this.itemHeight = height
    }

    /**
     * With no proxy view set, the safe call makes spring updates do nothing.
     */
    override fun updateSpringX(coordinateValue: Float) {
        proxyView?.translationX = coordinateValue
    }

    override fun updateSpringY(coordinateValue: Float) {
        proxyView?.translationY = coordinateValue
    }

}
