package yedemo;

/**
 * Whether SDK set-up follows configuration changes; on once the user has agreed to the protocol.
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return AppConfig.getInstance().getLaunchCount() > 0;
    }
}
