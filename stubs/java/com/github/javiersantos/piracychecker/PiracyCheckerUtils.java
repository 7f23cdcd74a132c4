// Stand-in for PiracyChecker's utilities: the app's signing certificate as Base64 SHA-1, or "".
package com.github.javiersantos.piracychecker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public final class PiracyCheckerUtils {

    private PiracyCheckerUtils() {
    }

    /** The APK signature of the context's package, "" when it cannot be read. */
    @SuppressWarnings("deprecation")
    public static String a(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            Signature signature = info.signatures[0];
            MessageDigest digest = MessageDigest.getInstance("SHA");
            digest.update(signature.toByteArray());
            return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
