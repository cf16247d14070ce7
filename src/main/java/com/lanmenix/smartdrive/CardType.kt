/*
 * Lists the card kinds: date, map, media and contact.
 */
package com.lanmenix.smartdrive

enum class CardType {
    DATE,
    MAP,
    MEDIA,
    CONTACT
}
