package com.lanmenix.smartdrive

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment

/** An interface for driver mode card. */
interface DriverModeFullCard {

    /** Unique ID for this card */
    val id: String

    /** Card types. */
    val cardType: CardType

    /**
     * Indicate if this card can be resized
     * */
    val canResize: Boolean

    /**
     * Card aspect ratio.
     */
    val aspectRatio: Float

    /**
     * The unit of this margin is not fixed by this interface.
     */
    val marginSize: Int

    /** Create layout view and return the root view. */
    fun createView(layoutInflater: LayoutInflater, cardOwner: Fragment): View

    /** Should be called when the card layout is shown on screen. */
    fun onShow() {}

    /** Should be called when the card layout is hidden from screen. */
    fun onHide() {}

    /** Should be called when the card is removed from screen. */
    fun onRemove() {}

    /**
     * Card perform click
     * @param isFromTouchMode true when the click comes from touch mode
     */
    fun performClick(isFromTouchMode: Boolean) {

    }

    /**
     * This gives a one-line summary for logs and leaves out aspectRatio and marginSize.
     */
    fun simpleCardPrintString(): String {
        return "Card { $id size: $cardType, canResize: $canResize}"
    }
}
