// Stand-in for the VPN engine (a device: not rebuilt): the engine's global privacy switch.
package privacy;

public final class GlobalState {
    /** Whether the engine applies its default privacy configuration. */
    public static boolean isEnableDefaultPrivacyConfig;
}
