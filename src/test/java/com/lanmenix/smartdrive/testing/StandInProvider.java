package com.lanmenix.smartdrive.testing;

import com.lanmenix.smartdrive.basemodule.BaseContentProvider;

/** Base of the tests' stand-ins for other apps' providers: no rows unless a stand-in keeps some. */
public abstract class StandInProvider extends BaseContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }
}
