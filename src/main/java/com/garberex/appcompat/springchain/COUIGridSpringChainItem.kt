/*
 * Base layout, meant to be subclassed, that is itself a chain item; by default spring values move
 * this view, or whichever view was passed to setProxyView. Position, size and skip flag are plain
 * stored fields set through the setters, while the spring updates write to the proxy view's
 * translation.
 */
package com.garberex.appcompat.springchain

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.garberex.appcompat.springchain.api.IChainItem

/**
 *
 * 网格布局列表项弹性链基础类
 *
 *使用时需继承此类，用来更新位置、控制弹性动画
 * 
 */

open class COUIGridSpringChainItem: FrameLayout, IChainItem {

    override var itemX: Int = 0
    override var itemY: Int = 0

    /**
     * Size starts at 1 rather than 0 until setItemSize is called.
     */
    override var itemWidth: Int = 1
    override var itemHeight: Int = 1

    override var skipSpringChainCalc: Boolean = false

    private var proxyView: View = this

    /**
     * The context is forced non-null, so passing null throws NullPointerException before the view
     * is built.
     */
    constructor(context: Context?) : super(context!!)
    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context!!, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context!!, attrs, defStyleAttr, defStyleRes)

    /**
     * Only the reference changes; a translation already written to the previous proxy stays on
     * that view.
     */
    override fun setProxyView(proxyView: View) {
        this.proxyView = proxyView
    }

    override fun setItemXY(x: Int, y: Int) {
        itemX = x
        itemY = y
    }

    override fun setItemSize(width: Int, height: Int) {
        this.itemWidth = width
        this.itemHeight = height
    }

    /**
     * Spring values go to the proxy view's translation (this view by default), which offsets it
     * from where layout placed it.
     */
    override fun updateSpringX(coordinateValue: Float) {
        proxyView.translationX = coordinateValue
    }

    override fun updateSpringY(coordinateValue: Float) {
        proxyView.translationY = coordinateValue
    }

}
