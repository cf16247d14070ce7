/*
 * Builds the home screen by stacking cards in a vertical container, each card sized to the screen
 * width minus side margins. onViewCreated adds the Poi, media and contact cards through addCard.
 * addCard rejects duplicate ids, creates the card's view, derives its height from aspectRatio and
 * sets its top margin, then calls onShow. onResume calls onShow again on every held card, and
 * onDestroyView calls onRemove on each one and empties the list.
 */
package com.lanmenix.smartdrive.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.lanmenix.smartdrive.CardType
import com.lanmenix.smartdrive.DriverModeFullCard
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.common.UiUtils
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.databinding.FragmentDriverModeHomeBinding
import com.lanmenix.smartdrive.media.DriverModeMediaFullCard
import com.lanmenix.smartdrive.poi.DriverModePoiFullCard
import com.lanmenix.smartdrive.ui.contact.RideModeContactCard
import com.lanmenix.smartdrive.ui.view.setViewOutlineRoundCorner
import com.lanmenix.smartdrive.utils.LogUtils

class DriverModeHomeFullFragment : Fragment() {
    private lateinit var driverModeCardContainer: LinearLayout
    private lateinit var binding: FragmentDriverModeHomeBinding
    /**
     * Cards in the order they were added; id is the key addCard uses to reject duplicates.
     */
    private var launcherCards: MutableList<DriverModeFullCard> = mutableListOf()
    /**
     * Computed once, on first use: the widest screen size minus twice dp_32. For example, if dp_32
     * resolves to 96 px, a 1080 px width gives 888.
     */
    private val cardWidth: Int by lazy {
        UiUtils.getScreenMaxWidth(context()) - requireContext().resources.getDimension(R.dimen.dp_32).toInt() * 2
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDriverModeHomeBinding.inflate(layoutInflater, container, false)
        binding.lifecycleOwner = this
        driverModeCardContainer  = binding.driverModeCardContainer
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isAdded) return

        addCard(DriverModePoiFullCard())
        addCard(DriverModeMediaFullCard())
        addCard(RideModeContactCard())
    }

    override fun onResume() {
        launcherCards.forEach {
            it.onShow()
        }
        LogUtils.d(TAG, "onResume")
        super.onResume()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "onDestroyView")
        // The list outlives the view, so it must be cleared; otherwise a recreated view would
        // reject all three cards as duplicates in addCard.
        launcherCards.forEach { it.onRemove() }
        launcherCards.clear()
    }

    private fun addCard(
        card: DriverModeFullCard
    ) {
        // When a card with the same id is already held, this logs and returns without creating a
        // view, so the first card with that id is kept.
        if (launcherCards.any { it.id == card.id }) {
            LogUtils.w(
                TAG,
                "Card ${card.simpleCardPrintString()} already added: cards: ${launcherCards.map { it.simpleCardPrintString() }.toList()}"
            )
            return
        }
        launcherCards.add(card)
        val view = card.createView(layoutInflater, this)

        LogUtils.i(
            "addCard",
            "cardWidth=${cardWidth},(cardWidth / card.aspectRatio).toInt()=${(cardWidth / card.aspectRatio).toInt()} ," +
                    "pxToDb()=${pxToDb((cardWidth / card.aspectRatio).toInt())}"
        )
        // The height is the width divided by aspectRatio and truncated; for example, a width of
        // 888 with a ratio of 2.0 gives 444 px.
        val params = LinearLayout.LayoutParams(
            cardWidth,
            (cardWidth / card.aspectRatio).toInt()
        ).apply {
            topMargin = resources.getDimension(card.marginSize).toInt()
        }
        // Only MEDIA cards get the rounded outline, using the dp_48 radius.
        if (card.cardType == CardType.MEDIA) {
            setViewOutlineRoundCorner(resources, view, R.dimen.dp_48)
        }

        driverModeCardContainer.addView(view, params)
        // Cards added in onViewCreated also receive onShow from the following onResume, so on
        // first display they see it twice.
        card.onShow()
    }

    /**
     * Converts pixels to dp by dividing by density and rounding half up; for example, 446 px at
     * density 3.0 gives 148.67 + 0.5, which truncates to 149. This value is only used in the
     * addCard log line.
     */
    fun pxToDb(px: Int): Int {
        return (px / this.resources.displayMetrics.density + 0.5).toInt()
    }


    companion object {
        private const val TAG = "CarModeHomeFragment"
    }
}
