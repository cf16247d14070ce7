// Stand-in for the platform UI library's springchain.api.IChainItem: an item of a spring chain (its grid
// coordinates and size, whether the chain skips it, the view it moves, and the spring offsets it receives).
package com.garberex.appcompat.springchain.api

import android.view.View

interface IChainItem {
    var itemX: Int
    var itemY: Int
    var itemWidth: Int
    var itemHeight: Int
    var skipSpringChainCalc: Boolean

    fun setProxyView(proxyView: View)

    fun setItemXY(x: Int, y: Int)

    fun setItemSize(width: Int, height: Int)

    fun updateSpringX(coordinateValue: Float)

    fun updateSpringY(coordinateValue: Float)
}
