/*
 * Owns the lifecycle of the ability objects and the app manager. init creates a MediaAbilityImpl
 * and an AppAbilityImpl, registers both with OCarAbilityManager, and installs an
 * OCarAppManagerImpl on OCarAppManager. recycle unregisters those abilities, then clears and drops
 * the managers. The initialized flag makes a repeated init or recycle a no-op, so the two calls
 * must alternate to take effect.
 */
package com.lanmenix.smartdrive.media.ablity

import com.lanmenix.smartdrive.media.OCarAppManager
import com.lanmenix.smartdrive.media.impl.AppAbilityImpl
import com.lanmenix.smartdrive.media.impl.OCarAppManagerImpl
import com.lanmenix.smartdrive.media.internal.IAppManager
import com.lanmenix.smartdrive.utils.LogUtils

class OCarAbilityModule : IOCarModule {



    private var initialized: Boolean = false
    private var abilities:MutableList<IAbility> = mutableListOf()
    private val managers:MutableList<IAppManager> = mutableListOf()
    override fun init() {
        if(!initialized){
            LogUtils.d(TAG,"init")
            createAndRegisterAbilities()
            initialized = true
        }
    }

    override fun recycle() {
        if(initialized){
            LogUtils.d(TAG,"recycle")
            destroyAndUnregisterAbilities()
            initialized = false
        }

    }

    private fun createAndRegisterAbilities(){
        // Starts from an empty list so that the later recycle unregisters exactly the abilities
        // created here.
        abilities.clear()
        MediaAbilityImpl().also {
            abilities.add(it)
            OCarAbilityManager.registerAbility(it)
        }
        AppAbilityImpl().also {
            abilities.add(it)
            OCarAbilityManager.registerAbility(it)

        }
        OCarAppManagerImpl().also {
            managers.add(it)
            OCarAppManager.setManager(it)
        }

    }

    private fun destroyAndUnregisterAbilities(){
        abilities.forEach {
            OCarAbilityManager.unregisterAbility(it)
        }
        // The explicit iterator lets each manager be cleared and removed in a single pass without
        // a concurrent modification error.
        val iterator = managers.iterator()
        while (iterator.hasNext()) {
            iterator.next().clear()
            iterator.remove()
        }
        abilities.clear()
    }

    companion object{
        private const val TAG = "OCarAbilityModule"

        /**
         * Built once with the companion and returned by getInstance.
         */
        private val INSTANCE = OCarAbilityModule()

        fun getInstance() = INSTANCE

    }
}
