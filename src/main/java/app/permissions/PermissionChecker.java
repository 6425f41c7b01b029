/*
 * Checks a permission through the context, for the current process and user id.
 */
package app.permissions;

import android.content.Context;
import android.os.Process;

/** Permission checks for this process. */
public final class PermissionChecker {
    /** PackageManager.PERMISSION_GRANTED (0) if this process holds permission, else PERMISSION_DENIED. */
    public static int checkPermission(Context context, String permission) {
        // Passing this process's pid and uid makes the answer match what this app itself holds.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
