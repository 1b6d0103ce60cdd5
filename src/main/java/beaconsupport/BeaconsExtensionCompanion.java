package beaconsupport;

/**
 * The companion of com.calreren.sdk.location.beacons.JGOBeaconsExtension; it holds nothing.
 */
public final class BeaconsExtensionCompanion {}
