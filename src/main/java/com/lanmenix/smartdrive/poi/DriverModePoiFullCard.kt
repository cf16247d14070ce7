/*
 * Provides a map card that opens the selected POI app through its launcher intent. createView must
 * run first. It stores the owning fragment and gets a view model scoped to that fragment. It then
 * inflates and binds the layout and registers the CarModeAppManager receiver, which onRemove
 * unregisters. onShow reloads the card icon from the current POI app, and it depends on the
 * lateinit binding that createView sets.
 */
package com.lanmenix.smartdrive.poi

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanmenix.smartdrive.CardType
import com.lanmenix.smartdrive.DriverModeFullCard
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.databinding.DriverModePoiCardLayoutBinding
import com.lanmenix.smartdrive.utils.CarModeAppManager
import com.lanmenix.smartdrive.utils.EventBlocker
import com.lanmenix.smartdrive.utils.IntentUtils
import com.lanmenix.smartdrive.utils.PreventRepeatClickFullListener
import com.lanmenix.smartdrive.utils.Utils

class DriverModePoiFullCard : DriverModeFullCard {

    companion object {
        private const val SYSTEM_APP_MAP_ICON = "com.google.android.apps.maps"
    }

    override val canResize: Boolean = false
    /**
     * The !! is safe here only because a top-level class always has a canonical name.
     */
    override val id: String = this::class.java.canonicalName!!
    override val cardType: CardType = CardType.MAP

    override val aspectRatio: Float = 2f
    override val marginSize: Int = R.dimen.dp_32

    private lateinit var binding: DriverModePoiCardLayoutBinding
    private lateinit var viewModel: DriverModePoiFullCardViewModel
    private lateinit var ownerFragment : Fragment
    private var cardIconsLayout: LinearLayout? = null

    private val eventBlocker = EventBlocker(500L)

    private val goSearch = object : PreventRepeatClickFullListener() {
        override fun onPreventRepeatClickListener(v: View?) {
            // This is a second guard on top of the repeat-click listener, so the app opens only
            // while the 500 ms EventBlocker reports not blocked.
            if (!eventBlocker.isBlocked()) {
                goPoi()
            }
        }
    }

    private fun goPoi() {
        // Returns null if the fragment has no context or the package has no launcher activity.
        // That null is still passed on to startActivitySafely.
        val mapPackage =
            ownerFragment.context?.packageManager?.getLaunchIntentForPackage(
                Utils.getPoiApp(context())
            )
        IntentUtils.startActivitySafely(ownerFragment.context, mapPackage, null)
    }


    override fun createView(layoutInflater: LayoutInflater, cardOwner: Fragment): View {
        this.ownerFragment = cardOwner
        viewModel = ViewModelProvider(ownerFragment).get(DriverModePoiFullCardViewModel::class.java)
        binding = DriverModePoiCardLayoutBinding.inflate(layoutInflater)
        // This must follow the two assignments above, because initBinding reads ownerFragment and
        // viewModel.
        initBinding(binding)

        // A click here calls goPoi directly and skips the eventBlocker check that goSearch
        // applies.
        cardIconsLayout?.setOnClickListener{
            goPoi()
        }

        // Each createView registers the receiver once, and onRemove unregisters it.
        CarModeAppManager.registerReceiver()
        return binding.root
    }

    private fun initBinding(binding: DriverModePoiCardLayoutBinding) {
        binding.lifecycleOwner = ownerFragment
        binding.viewModel = viewModel
        binding.goSearch = goSearch
        cardIconsLayout= binding.cardIconsLayout
    }



    fun refreshPoiIcon(){
        // If getAppIcon returns null, the `?: return` exits before setImageDrawable runs, so the
        // previous icon stays.
        binding.cardPoiSearchIcon.setImageDrawable(
            Utils.getAppIcon(
                context(), Utils.getPoiApp(
                    context()
                )
            ) ?: return
        )
    }

    override fun onShow() {
        // The icon is refreshed before super.onShow, so the card shows the current app's icon.
        refreshPoiIcon()
        super.onShow()
    }

    override fun onRemove() {
        CarModeAppManager.unregisterReceiver()
        super.onRemove()
    }

}
