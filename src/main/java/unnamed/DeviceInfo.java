package unnamed;

import java.util.Locale;

/** The app version, locale and notification opt-in that messaging reports. */
public final class DeviceInfo {
    public final String appVersion;
    public final Locale locale;
    public final boolean notificationsOptedIn;

    public DeviceInfo(String appVersion, Locale locale, boolean notificationsOptedIn) {
        this.appVersion = appVersion;
        this.locale = locale;
        this.notificationsOptedIn = notificationsOptedIn;
    }
}
