/*
 * Hosts SupportAppListForPerformanceFragment and tells it which app list to show through an
 * "app_list" argument derived from the intent's "type" extra. An existing fragment found under
 * FRAGMENT_TAG is reused and receives fresh arguments before being placed in
 * R.id.fragment_container.
 */
package com.lanmenix.smartdrive.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.common.BaseActivity;
import com.lanmenix.smartdrive.ui.fragment.SupportAppListForPerformanceFragment;

public class SupportAppListForPerformanceActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = "SupportAppListForOutDoorActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 4; only 1 maps to app_list 1, while 4 or any other value
        // maps to app_list 2.
        int mAppListMode = getIntent().getIntExtra("type", 4);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        Bundle bundle = new Bundle();
        if (fragment == null) {
            fragment = new SupportAppListForPerformanceFragment();
        }

        if (mAppListMode == 1) {
            bundle.putInt("app_list", 1);
        } else {
            bundle.putInt("app_list", 2);
        }
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, FRAGMENT_TAG).commit();

    }

}
