/*
 * Builds the FileProvider authority from the running package name; it must equal the authority
 * declared for the provider, or content URIs will not resolve.
 */
package util;

import com.pelrivo.administration.affairs.app.HelpApplication;

/** The authority of the app's FileProvider. */
public final class PathProviderHelper {
    private static final PathProviderHelper INSTANCE = new PathProviderHelper();

    public static PathProviderHelper getInstance() {
        return INSTANCE;
    }

    public String getAuthority() {
        return HelpApplication.instance.getPackageName() + ".fileprovider";
    }
}
