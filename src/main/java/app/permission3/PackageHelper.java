/*
 * Wraps a Context's permission and package-manager lookups. It also answers whether the current
 * binder caller is an instant app and whether a package belongs to a given id. Most methods pass
 * straight through to PackageManager. isCallerInstantApp hands off to InstantApps when the caller
 * is this process.
 */
package app.permission3;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {

    @NonNull protected final Context context;

    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The permission counts as granted if either the IPC caller or this process holds it; outside
     * a binder call only this process is checked.
     */
    public int checkSelfPermission(@NonNull String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    @ResultIgnorabilityUnspecified
    public int checkPermissionForPackage(@NonNull String permission, @NonNull String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    @ResultIgnorabilityUnspecified
    public @NonNull ApplicationInfo getAppInfo(@NonNull String packageName, int flags)
            throws PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public @NonNull CharSequence getAppLabel(@NonNull String packageName)
            throws PackageManager.NameNotFoundException
    {
        // ApplicationInfo is looked up first with flags 0, so a package that is not installed
        // throws NameNotFoundException before any label is read.
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @ResultIgnorabilityUnspecified
    public @NonNull PackageInfo getPackageInfo2(@NonNull String packageName, int flags)
            throws PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // Outside a binder call getCallingUid returns this process's uid, so local calls take this
        // branch and use the answer cached for the context.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp2(context);
        } else {
            // Another process: only the package manager can tell, and only on supported platform versions.
            if (PlatformVersion.isAtLeastO()) {
                String name = context.getPackageManager().getNameForUid(Binder.getCallingUid());
                // getNameForUid gives null for an unknown uid, and that case falls through to
                // false.
                if (name != null) {
                    return context.getPackageManager().isInstantApp(name);
                }
            }

            // Unable to verify the caller; treat it as not an instant app.
            return false;
        }
    }

    @TargetApi(19)
    public final boolean isPackageOfUid(int pid, @NonNull String packageName) {
		if (PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager aom = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (aom == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                // checkPackage throws SecurityException when the package does not belong to the
                // value passed as pid. The NullPointerException from the null check above is not
                // caught here.
                aom.checkPackage(pid, packageName);
                // No exception thrown: the package belongs to this uid
                return true;
            } catch (SecurityException se) {
                return false;
            }
        } else {
			// This scans the returned packages one by one. With packages {a, b} and packageName b,
			// the loop returns true at i = 1. A null name or a null array returns false.
			String[] packages = context.getPackageManager().getPackagesForUid(pid);
			if(packageName == null || packages == null)
				return false;
			for(int i = 0; i < packages.length; i++) {
				if(packageName.equals(packages[i]))
					return true;
			}
			return false;
		}
    }

}
