/*
 * Holds the process-wide current media ability and app ability, routing each registered IAbility
 * into a slot by its runtime type; registering again replaces the previous holder.
 */
package com.lanmenix.smartdrive.media.ablity

import com.lanmenix.smartdrive.utils.LogUtils

object OCarAbilityManager {
    private const val TAG = "OCarAbilityManager"



    /**
     * Public read, but written only by registerAbility and unregisterAbility; null until a
     * MediaAbility is registered.
     */
    var mediaAbility: MediaAbility? = null
        private set
    var appAbility:AppAbility? = null
        private set
    fun registerAbility(ability: IAbility) {

        // MediaAbility is tested first, so an object implementing both interfaces fills only
        // mediaAbility.
        when (ability) {
            is MediaAbility -> {
                LogUtils.d(TAG,"media ability registered")
                mediaAbility = ability
            }
            is AppAbility -> {
                LogUtils.d(TAG,"app ability registered")
                appAbility = ability
            }
            else -> LogUtils.d(TAG,"ignore unknown ability")
        }
    }

    fun unregisterAbility(ability: IAbility){
        when(ability){
            is AppAbility -> {
                // The slot is cleared only if it still equals this ability, so unregistering a
                // replaced ability leaves the newer one in place.
                if(appAbility == ability){
                    LogUtils.d(TAG,"app ability unregistered")
                    appAbility = null
                }
            }
            is MediaAbility -> {
                if(mediaAbility == ability){
                    LogUtils.d(TAG,"media ability unregistered")
                    mediaAbility = null
                }
            }
            is AppAbility -> {
                if(appAbility == ability){
                    LogUtils.d(TAG,"app ability unregistered")
                    appAbility = null
                }
            }
            else -> LogUtils.d(TAG,"ignore unknown ability")
        }
    }
}
