/*
 * Builds the driver-mode media card. It inflates the layout, binds it to a view model scoped to
 * the owning fragment, and mirrors that view model's LiveData on the views: artwork, source icon,
 * progress and connection. createView must run first, because it sets the lateinit fields that
 * most other methods read, and it sets them in a fixed order. Artwork comes either from a URI
 * loaded through Glide or from a bitmap whose use count is tracked under a scene key, and the
 * previous bitmap's count is released before a new one is shown. Tapping the card opens the app
 * that owns the active media session and records a tracking event.
 */
package com.lanmenix.smartdrive.media

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.garberex.appcompat.imageview.COUIRoundImageView
import com.lanmenix.smartdrive.CardType
import com.lanmenix.smartdrive.DriverModeFullCard
import com.lanmenix.smartdrive.R
import com.lanmenix.smartdrive.common.context
import com.lanmenix.smartdrive.databinding.DriverModeMediaCardLayoutBinding
import com.lanmenix.smartdrive.media.internal.LauncherController
import com.lanmenix.smartdrive.media.internal.OCarAppInfo
import com.lanmenix.smartdrive.media.internal.OCarTracker
import com.lanmenix.smartdrive.utils.CarModeAppManager
import com.lanmenix.smartdrive.utils.PressUtils
import com.lanmenix.smartdrive.utils.PreventRepeatClickListener

class DriverModeMediaFullCard : DriverModeFullCard {

    companion object {

        private const val TAG = "CarModeMediaCard"

        /**
         * Scene key passed to every increase and decrease of a bitmap's use count, so that this
         * card's counts pair up with each other.
         */
        private const val BITMAP_USE_SCENE_BG = "MEDIA_CARD"

        private const val CARD_ASPECT_RATIO = 2.05f
    }

    override val canResize: Boolean = false

    override val id: String = javaClass.canonicalName

    override val cardType: CardType = CardType.MEDIA

    override val aspectRatio: Float = CARD_ASPECT_RATIO

    override val marginSize: Int = R.dimen.dp_32

    /**
     * Read only in launchMediaApp, to find the package of the active session.
     */
    private var sessionManager: MediaSessionManager = MediaManager.sessionManager

    /**
     * The icon most recently applied. It is used to skip repeated updates and to find which
     * bitmap's count to release.
     */
    private var lastDisplayIcon: MediaPlayDisplayIcon? = null

    private lateinit var binding: DriverModeMediaCardLayoutBinding

    private lateinit var mediaCardIcon: COUIRoundImageView

    private lateinit var mediaCardSource: COUIRoundImageView

    private lateinit var mediaCardBigControlNext: ImageView

    private lateinit var mediaCardBigControlPlay: ImageView

    private lateinit var mediaCardBigControlPrev: ImageView

    /**
     * Fallback artwork, used when there is no icon or when the icon has neither a usable URI nor a
     * bitmap; initIcon loads it once.
     */
    private lateinit var cardEmptyStateDrawable: Drawable

    private lateinit var mediaProgressBar: COUICircleProgressBar

    private lateinit var viewModel: CarModeMediaCardViewModel

    override fun createView(layoutInflater: LayoutInflater, cardOwner: Fragment): View {
        // Scoped to the fragment, so cards created for the same fragment share one instance, and
        // its state outlives a re-created view.
        viewModel = ViewModelProvider(cardOwner)[CarModeMediaCardViewModel::class.java]
        binding = DriverModeMediaCardLayoutBinding.inflate(layoutInflater)
        initBinding(binding, cardOwner)
        initIcon()
        // The fragment itself is passed as the lifecycle owner, so these observers follow the
        // fragment's lifecycle, while the binding in initBinding uses the view lifecycle.
        addObserve(cardOwner, cardOwner)
        // lastDisplayIcon starts as null, so this call takes the same-as-last branch: it shows the
        // default drawable and hides the progress bar. initIcon must already have run.
        setMediaCardBackground(cardOwner, null)
        setCardOnClickListener()
        return binding.root
    }

    private fun initBinding(
        binding: DriverModeMediaCardLayoutBinding,
        cardOwner: Fragment
    ) {
        binding.vm = viewModel
        binding.lifecycleOwner = cardOwner.viewLifecycleOwner
        mediaCardBigControlNext = binding.mediaCardControlNext
        mediaCardBigControlPlay = binding.mediaCardControlPlay
        mediaCardBigControlPrev = binding.mediaCardControlPrev
        mediaProgressBar = binding.mediaProgressBar
        mediaCardIcon = binding.mediaCardIcon
        mediaCardSource = binding.mediaCardSource
    }

    private fun initIcon() {
        cardEmptyStateDrawable =
            ContextCompat.getDrawable(context(), R.drawable.car_mode_bg_music_card_default) as Drawable
    }

    /**
     * Non-touch activation does the same as tapping the card root.
     */
    override fun performClick(isFromTouchMode: Boolean) {
        Log.d(TAG, "Click media card")
        launchMediaApp()
    }

    private fun setCardOnClickListener() {
        binding.root.setOnClickListener {
            launchMediaApp()
        }
        // Each transport button forwards to the view model through a PreventRepeatClickListener
        // subclass, while the card root uses a plain listener.
        mediaCardBigControlPlay.setOnClickListener(object : PreventRepeatClickListener() {
            override fun onPreventRepeatClickListener(view: View?) {
                viewModel.switchPlayState()
            }
        })
        mediaCardBigControlPrev.setOnClickListener(object : PreventRepeatClickListener() {
            override fun onPreventRepeatClickListener(view: View?) {
                viewModel.prevMedia()
            }
        })
        mediaCardBigControlNext.setOnClickListener(object : PreventRepeatClickListener() {
            override fun onPreventRepeatClickListener(view: View?) {
                viewModel.nextMedia()
            }
        })
        PressUtils.initPressFeedback(binding.mediaCardRoot)
    }

    private fun launchMediaApp() {
        // Nothing happens unless the view model reports something playing; a null active package
        // also ends silently.
        if (viewModel.hasNowPlaying()) {
            val packageName = sessionManager.activePackageName
            Log.d(TAG, "launchMediaApp packageName: $packageName")
            packageName?.let {
                // OCarAppManager is tried first. If it doesn't know the package, the
                // CarModeAppManager result is mapped to OCarAppInfo. If both fail, no page opens
                // and no event is tracked.
                val appInfo = OCarAppManager.getAppInfo(it)
                if (appInfo != null) {
                    LauncherController.showAppPage(appInfo)
                    trackClickMusicCard(appInfo)
                } else {
                    val appInfoByPackage = CarModeAppManager.getAppInfo(it)
                    val mappedAppInfo = appInfoByPackage?.mapToOCarAppInfo()
                    if (mappedAppInfo != null) {
                        LauncherController.showAppPage(mappedAppInfo)
                        trackClickMusicCard(mappedAppInfo)
                    }

                }
            }
        }
    }



    private fun addObserve(
        cardOwner: Fragment,
        lifecycleOwner: LifecycleOwner
    ) {
        Log.i("addObserve", "cardOwner=$cardOwner,,,lifecycleOwner=$lifecycleOwner")
        // Each emission goes through setMediaCardBackground, which ignores an icon equal to the
        // last one.
        viewModel.mediaIcon.observe(lifecycleOwner) {
            Log.i("addObserve", "cardOwner=$cardOwner,,,it=$it")
            setMediaCardBackground(cardOwner, it)
        }
        // A null source sets the view to GONE, so it takes no layout space.
        viewModel.iconSource.observe(lifecycleOwner) {
            it?.run {
                mediaCardSource.visibility = View.VISIBLE
                mediaCardSource.setImageDrawable(it)
            } ?: run {
                mediaCardSource.visibility = View.GONE
            }
        }
        // Position and duration are truncated to Int, and the bar shows position against max; for
        // example, 30000 with a duration of 120000 fills a quarter.
        viewModel.position.observe(lifecycleOwner) {
            mediaProgressBar.progress = it.toInt()
        }
        viewModel.duration.observe(lifecycleOwner) {
            mediaProgressBar.max = it.toInt()
        }
        // The emitted value is unused; any change simply triggers refreshController.
        viewModel.nowPlaying.observe(lifecycleOwner) {
            viewModel.refreshController()
        }
        // Only true refreshes the controller; false and null are ignored.
        val connectionObserver = Observer<Boolean?> {
            if (it == true) {
                viewModel.refreshController()
            }
        }
        // isConnected delivers the connection LiveData itself; observe it once it is available
        viewModel.isConnected.observe(lifecycleOwner) {
            // LiveData ignores an observer already registered with the same owner, so
            // re-delivering the same inner LiveData adds nothing, while a different inner LiveData
            // is observed in addition to the earlier ones.
            it.observe(lifecycleOwner, connectionObserver)
        }
    }

    /**
     * Only bitmap icons carry a use count here. The view is cleared first, so it no longer shows
     * the bitmap when its count drops.
     */
    private fun removeLastBitmap(imageView: ImageView) {
        lastDisplayIcon?.iconBitmap?.apply {
            imageView.setImageDrawable(null)
            MediaBitmapAutoRecycler.decreaseUseCount(this, BITMAP_USE_SCENE_BG)
        }
    }

    private fun setMediaCardBackground(
        cardOwner: Fragment,
        displayIcon: MediaPlayDisplayIcon? = null
    ) {
        // Compared with equals. A repeated null still re-applies the default drawable and hides
        // the progress bar, while a repeated non-null icon changes nothing.
        if (displayIcon == lastDisplayIcon) {
            if (displayIcon == null) {
                mediaCardIcon.setImageDrawable(cardEmptyStateDrawable)
                binding.mediaProgressBar.visibility = View.GONE
            }
            Log.d(
                TAG,
                "setMediaCardBackground: same as last one, ignored!" +
                        "displayIcon=$displayIcon<lastDisplayIcon,=$lastDisplayIcon"
            )
            return
        }
        // The previous bitmap's count is released before the card switches to the new icon.
        removeLastBitmap(mediaCardIcon)

        // Empty or blank URI strings are treated as absent.
        val uri = displayIcon?.iconUri?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
        val bitmap = displayIcon?.iconBitmap
        Log.d(TAG, "setMediaCardBackground: uri=$uri, bitmap=$bitmap")

        // Recorded before loading starts, so a failed Glide load still counts as the displayed
        // icon.
        lastDisplayIcon = displayIcon

        if (uri == null && bitmap == null) {
            binding.mediaProgressBar.visibility = View.GONE
            mediaCardIcon.setImageDrawable(cardEmptyStateDrawable)
        } else if (uri != null) {
            Glide.with(cardOwner.requireContext())
                .load(uri)
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .error(R.drawable.car_mode_bg_music_card_default)
                .into(mediaCardIcon)
        } else if (bitmap != null) {
            mediaCardIcon.setImageBitmap(bitmap)
            // Balanced by the decrease in removeLastBitmap when the icon is replaced or the card
            // is removed.
            MediaBitmapAutoRecycler.increaseUseCount(bitmap, BITMAP_USE_SCENE_BG)
        }
    }

    /**
     * Releases the use count of the bitmap currently shown, if any.
     */
    override fun onRemove() {
        removeLastBitmap(mediaCardIcon)
    }

    private fun trackClickMusicCard(appInfo: OCarAppInfo) {
        // Sends the fixed event and key with the chosen app's package and name; the result field
        // is always 0.
        OCarTracker.track(
            "10560206",
            "click_blank_area"
        ).add("application_package", appInfo.packageName)
            .add("application_name", appInfo.name)
            .add("click_blank_area_result", 0)
            .commit()
    }
}
