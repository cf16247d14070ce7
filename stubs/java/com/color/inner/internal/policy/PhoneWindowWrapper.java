// Stand-in for the platform's com.color.inner.internal.policy.PhoneWindowWrapper: a framework PhoneWindow for a
// context.
package com.color.inner.internal.policy;

import android.content.Context;
import android.view.Window;

import com.android.internal.policy.PhoneWindow;

public class PhoneWindowWrapper {
    private final PhoneWindow mWindow;

    public PhoneWindowWrapper(Context context) {
        mWindow = new PhoneWindow(context);
    }

    public Window getWindow() {
        return mWindow;
    }
}
