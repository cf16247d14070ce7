/*
 * Activity subclass that adds no behavior of its own: its onCreate only calls BaseActivity's
 * onCreate.
 */
package com.lanmenix.smartdrive.ui.activity;

import android.os.Bundle;

import com.lanmenix.smartdrive.common.BaseActivity;

public class DriverModeFullBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
