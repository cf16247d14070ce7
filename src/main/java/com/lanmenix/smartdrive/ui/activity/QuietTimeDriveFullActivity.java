/*
 * Hosts one of three quiet-time fragments in R.id.fragment_container, chosen by the intent's int
 * extra "type". A fragment already registered under FRAGMENT_TAG, as after recreation, is reused
 * instead of building a new one.
 */
package com.lanmenix.smartdrive.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.BaseActivity;
import com.lanmenix.smartdrive.ui.fragment.QuietTimeCallFragment;
import com.lanmenix.smartdrive.ui.fragment.QuietTimeDriveFullFragment;
import com.lanmenix.smartdrive.ui.fragment.QuietTimeShowFragment;

public class QuietTimeDriveFullActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = "QuietTimeDriveFullActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0: 0 gives QuietTimeDriveFullFragment, 1 gives
        // QuietTimeShowFragment, and any other value, such as 2 or -1, gives
        // QuietTimeCallFragment.
        int type = getIntent().getIntExtra("type", 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            if (type == 0) {
                fragment = new QuietTimeDriveFullFragment();
            } else if (type == 1) {
                fragment = new QuietTimeShowFragment();
            } else {
                fragment = new QuietTimeCallFragment();
            }
        }
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, FRAGMENT_TAG).commit();
    }
}
