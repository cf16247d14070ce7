/*
 * Holds one clock entry and turns its comma-separated repeat days into display text. Equality and
 * hashing use only the start and end times, so entries with the same times but different ids,
 * names or repeat days compare equal and collapse into one as set members or map keys. getDescribe
 * reads all its labels from ClockManager.instance and appends the name when one is present.
 */
package com.lanmenix.smartdrive.ui.clock

import com.lanmenix.smartdrive.utils.StringUtils

import java.util.Objects

data class ClockInfo(
    var id: Long = -1,
    var clockName: String = "",
    var clockStartTime: String = "",
    var clockEndTime: String = "",
    var repeatTime: String? = null,
    var isDelete: Boolean? = false,
    var isChoice: Boolean? = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ClockInfo
        return if (this.clockStartTime != that.clockStartTime) false else this.clockEndTime == that.clockEndTime
    }

    override fun hashCode(): Int {
        return Objects.hash(clockStartTime, clockEndTime)
    }

    fun getDescribe(): String {
        //Clock repetition Information Conversion
        val toDescribe = ClockManager.instance.getRelationData()
        var totalDesc: String? = ClockManager.instance.oneTime
        val repeatArray: Array<String>? = repeatTime?.split(",")?.toTypedArray()
        // A null repeatTime gives a null array, which takes this branch and keeps the one-time
        // label; an empty string splits to one empty entry and goes to the else branch.
        if (repeatArray?.size != 1) {
            if (repeatArray != null && repeatArray.size > 1) {
                if (repeatArray.size == 7) {
                    totalDesc = ClockManager.instance.everyDay
                } else if (repeatTime!!.contains("1,2,3,4,5,6")) { //周一至周六
                    totalDesc = ClockManager.instance.oneToSix
                } else if (repeatTime == "1,2,3,4,5") { //周一至周五
                    totalDesc = ClockManager.instance.oneToFive
                } else {
                    val builder = StringBuilder()
                    for (index in repeatArray) {
                        // Otherwise each day is looked up and followed by a space: "1,3" gives the
                        // label for 1, a space, the label for 3, and a space.
                        builder.append(toDescribe[index]).append(" ")
                    }
                    totalDesc = builder.toString()
                }
            }
        } else {
            totalDesc = if (repeatArray[0].isEmpty()) {
                ClockManager.instance.oneTime
            } else if (!StringUtils.isNullOrEmpty(toDescribe[repeatArray[0]])) {
                toDescribe[repeatArray[0]]
            } else {
                ClockManager.instance.oneTime
            }
        }
        return getAttachName(totalDesc!!)
    }

    private fun getAttachName(des: String): String {
        // A description "Daily" with the name "Gym" gives "Daily | Gym"; a blank name leaves the
        // description alone.
        return if (!clockName.isBlank()) "$des | $clockName" else des
    }

    override fun toString(): String {
        return ("ClockInfo(id=" + id + ", clockName=" + clockName + ", clockStartTime=" + clockStartTime
                + ", clockEndTime=" + clockEndTime + ", repeatTime=" + repeatTime + ", isDelete=" + isDelete + ", " +
                "isChoice=" + isChoice + ")")
    }
}
