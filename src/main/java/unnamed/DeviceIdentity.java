package unnamed;

/**
 * The device's id, set by AnalyzerBase and written into the usage reports.
 */
public final class DeviceIdentity {
    public static String deviceId;
}
