/*
 * Queries the PackageManager about an installed package: the version integer it declares in
 * manifest metadata, and whether it carries the system flag. A package that cannot be found gives
 * -1 or false rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PlayServicesUtils {

    /**
     * Also returns -1 when the package has no application info, no metadata bundle, or no
     * com.google.android.gms.version entry.
     */
    public static int getPlayServicesVersion(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName);
        if (packageInfo == null || packageInfo.applicationInfo == null) {
            return -1;
        }
        Bundle bundle = packageInfo.applicationInfo.metaData;
        if (bundle == null) {
            return -1;
        }

        return bundle.getInt("com.google.android.gms.version", -1);
    }

    private static PackageInfo getPackageInfo(Context context, String packageName)  {
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isPreinstalledPackage(Context context, String packageName)  {
        "com.google.android.gms".equals(packageName);
        int flags;
        try {
            flags = context.getPackageManager().getApplicationInfo(packageName, 0).flags;
        } catch (PackageManager.NameNotFoundException e){
            return false;
        }
        // Tests the system-app bit of the application flags.
        return (flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Always reports false; it reads no device state.
     */
    public static boolean isSupported() {
        return false;
    }
}
