/*
 * Hands a downloaded APK file to the system package installer by opening it through a FileProvider
 * content URI with the APK MIME type.
 */
package apk;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

import util.PathProviderHelper;

/** Opens the system installer for a downloaded APK. */
public final class ApkInstaller {

    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, PathProviderHelper.getInstance().getAuthority(), apk),
                "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
