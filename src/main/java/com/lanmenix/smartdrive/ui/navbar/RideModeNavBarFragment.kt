/*
 * Shows a bottom bar with two actions: one opens SmartDriveFullActivity and the other leaves drive
 * mode and stores "0" as the ride mode switch value. The view binding is created in onCreateView
 * and wired to the click handlers before its root is returned.
 */
package com.lanmenix.smartdrive.ui.navbar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanmenix.smartdrive.databinding.RideModeBottomBarLayoutBinding
import com.lanmenix.smartdrive.ui.activity.SmartDriveFullActivity
import com.lanmenix.smartdrive.utils.CommonUtils
import com.lanmenix.smartdrive.utils.RideModeUtils

class RideModeNavBarFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so reading it before the view is created throws.
     */
    private lateinit var binding: RideModeBottomBarLayoutBinding

    companion object {
        private const val TAG = "CarModeNavBarFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RideModeBottomBarLayoutBinding.inflate(layoutInflater, container, false)
        initBinding(binding)
        return binding.root
    }

    private fun initBinding(binding: RideModeBottomBarLayoutBinding) {
        binding.linRideModeSetting.setOnClickListener {
            startActivity(Intent(activity, SmartDriveFullActivity::class.java))
        }
        binding.linRideModeExit.setOnClickListener {
            // Drive mode is quit first and the switch value is persisted after that, in the same
            // click.
            CommonUtils.quitDriveMode(true)
            RideModeUtils.setRideModeSwitch(context, "0")
        }
    }
}
