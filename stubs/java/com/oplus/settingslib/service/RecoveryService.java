// Stand-in for the platform's settings library class com.oplus.settingslib.service.RecoveryService:
// the service the settings app binds to when it resets settings. The settings app is a host
// here: it binds and calls recover() on the returned binder, which runs doRecoveryOperation.
package com.oplus.settingslib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class RecoveryService extends Service {

    /** Puts the app's settings back to their defaults; true when it succeeded. */
    public abstract boolean doRecoveryOperation(Context context);

    public class RecoveryBinder extends Binder {
        public boolean recover() {
            return doRecoveryOperation(RecoveryService.this);
        }
    }

    private final RecoveryBinder mBinder = new RecoveryBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
