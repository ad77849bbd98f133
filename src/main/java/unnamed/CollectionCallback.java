package unnamed;

/** Hears about a device data collection. */
public interface CollectionCallback {
}
