package util;

import android.content.Context;
import android.os.Environment;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.app.HelpApplication;

import java.io.File;

import net.ApiClient;

/** Server addresses of pages and files, address names, masks and the download folder. */
public final class ApkStorage {

    public static String getUserAgreementUrl() {
        return ApiClient.serverUrl() + "agreement.html";
    }

    public static String getPrivacyPolicyUrl() {
        return ApiClient.serverUrl() + "privacy.html";
    }

    /** The server address of a file stored under a relative path. */
    public static String getFileUrl(String path) {
        return path == null || path.startsWith("http") ? path : ApiClient.serverUrl() + path;
    }

    public static String getAddressName(int addressId) {
        String[] names = HelpApplication.instance.getResources().getStringArray(R.array.address_names);
        return addressId > 0 && addressId <= names.length ? names[addressId - 1] : "";
    }

    /** Keeps the first and last four characters of an ID card number. */
    public static String formatCardId(String cardId) {
        return mask(cardId, 4, 4);
    }

    public static String formatPhone(String phone) {
        return mask(phone, 3, 4);
    }

    private static String mask(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) return s == null ? "" : s;
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head + tail; i < s.length(); i++) sb.append('*');
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    public static File getDownloadDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }
}
