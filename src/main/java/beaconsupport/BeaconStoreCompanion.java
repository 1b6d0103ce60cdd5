package beaconsupport;

/**
 * The companion of com.calreren.sdk.location.beacons.BeaconStore; it holds nothing.
 */
public final class BeaconStoreCompanion {}
