/*
 * Forwards role-holder add and remove requests for a given user to the platform RoleManager,
 * picking how the manager is obtained by version check. Each method first tries the isR check and
 * fetches the role service through Slave.getSystemService, falls back under the isQ check to the
 * caller's Context, and otherwise throws UnSupportedApiVersionException. The class keeps no state,
 * and each request's outcome arrives only through the supplied callback on the supplied executor.
 */
package com.oplus.compat.app.role;

import android.app.role.RoleManager;
import android.content.Context;
import android.os.UserHandle;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.tingle.ipc.Slave;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Static-only helper; the private constructor blocks instantiation.
 */
public class RoleManagerNative {
    private RoleManagerNative() {
    }

    /**
     * @see RoleManager#addRoleHolderAsUser(String, String, int, UserHandle, Executor,
     * Consumer)
     */
    public static void addRoleHolderAsUser(Context context, String roleName,
                                           String packageName, int flags, UserHandle user,
                                           Executor executor, Consumer<Boolean> callback) throws UnSupportedApiVersionException {
        // The isR branch is tested before isQ, so when both checks hold the Slave route is used
        // and the Context lookup is skipped.
        if (VersionUtils.isR()) {
            RoleManager roleManager = (RoleManager) Slave.getSystemService(context, Context.ROLE_SERVICE);
            roleManager.addRoleHolderAsUser(roleName, packageName, flags, user, executor, callback);
        } else if (VersionUtils.isQ()) {
            RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
            roleManager.addRoleHolderAsUser(roleName, packageName, flags, user, executor, callback);
        } else {
            // A version that fails both checks ends here, so callers must handle the checked
            // exception rather than expect a silent no-op.
            throw new UnSupportedApiVersionException("Not supported before Q");
        }

    }

    /**
     * @see RoleManager#removeRoleHolderAsUser(String, String, int, UserHandle, Executor,
     * Consumer)
     */
    public static void removeRoleHolderAsUser(Context context, String roleName,
                                              String packageName, int flags, UserHandle user,
                                              Executor executor, Consumer<Boolean> callback) throws UnSupportedApiVersionException {
        // Mirrors addRoleHolderAsUser branch for branch; only the RoleManager method called
        // differs.
        if (VersionUtils.isR()) {
            RoleManager roleManager = (RoleManager) Slave.getSystemService(context, Context.ROLE_SERVICE);
            roleManager.removeRoleHolderAsUser(roleName, packageName, flags, user, executor, callback);
        } else if (VersionUtils.isQ()) {
            RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
            roleManager.removeRoleHolderAsUser(roleName, packageName, flags, user, executor, callback);
        } else {
            throw new UnSupportedApiVersionException("Not supported before Q");
        }

    }
}
