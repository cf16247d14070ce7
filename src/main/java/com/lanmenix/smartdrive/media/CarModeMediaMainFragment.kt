/*
 * Holds constants and a launch-parameter holder for the car-mode media screen, and the class
 * itself keeps no state or behaviour.
 */
package com.lanmenix.smartdrive.media

class CarModeMediaMainFragment {

    companion object {
        private const val TAG = "CarModeMediaMainFragment"

        private const val FRAGMENT_REBUILD_TIME = 50
        private const val CUSTOM_DIALOG_MAX_NUM = 3
        private const val DELAY_TIME = 100L

        /**
         * Key of the intent extra specifying whether UI should show the play page.
         */
        const val EXTRA_KEY_SHOW_PLAY_PAGE = "SHOW_PLAY_PAGE"
        private const val VALUE_PLAY_PAGE_HIDE = "PLAY_PAGE_HIDE"
        private const val VALUE_PLAY_PAGE_SHOW = "PLAY_PAGE_SHOW"
    }

    /**
     * Every construction must pass showing because it has no default, while the other fields
     * default to empty strings and false.
     */
    data class CarModeMediaUiLaunchParams(
        var packageName: String = "",
        var className: String = "",
        var showPlayPage: Boolean = false,
        var showing: Boolean,
    )
}
