// Stand-in for the platform's backup SDK class com.oplus.backup.sdk.component.plugin.RestorePlugin:
// the base of a plug-in the backup app (the host) runs to restore an app's data.
package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;

public abstract class RestorePlugin extends BRPlugin {

    public abstract void onRestore(Bundle bundle);
}
