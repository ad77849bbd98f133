package unnamed;

/** Hears that device data collection could not start. */
public interface DataCollectionListener extends CollectionCallback {
    void onFailure();
}
