package shared;

/**
 * The app's settings, as VpnGlobalState may hold them.
 */
public final class AppSettings {
}
