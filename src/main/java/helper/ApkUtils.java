/*
 * Package helpers: list the installed package names, read an APK's package, test an install, and
 * launch the installer. All but installApk use AdManager's stored context, so AdManager.init must
 * have run first.
 */
package helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.DeviceInfo;
import manager.AdManager;

public class ApkUtils {
    public static List<String> getPkgList() {
        List<String> list = new ArrayList<>();
        // Flags 0 asks only for basic package info, which is enough for the names.
        for (PackageInfo info : AdManager.getInstance().getContext().getPackageManager().getInstalledPackages(0)) {
            list.add(info.packageName);
        }
        return list;
    }

    /** The package an APK file holds, or null when it is no readable APK. */
    public static String getPackageName(String apkPath) {
        PackageInfo info = AdManager.getInstance().getContext().getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    public static boolean isInstalled(String pkg) {
        // A null package is reported as not installed without asking DeviceInfo.
        return pkg != null && DeviceInfo.isPackageInstalled(AdManager.getInstance().getContext(), pkg);
    }

    public static void installApk(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI with the package-archive MIME type, so the system installer opens it.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
