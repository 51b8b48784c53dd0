package config;

/** Build-time switches of the app. */
public final class AppConfig {
    /** When on, the first start asks through InstallDialog before going on. */
    public static boolean installCheckEnabled = true;
}
