package unnamed;

/** Hears the gateway configuration, or the error that kept it away. */
public interface ResultCallback {
    void onResponse(CardDetailsResult result, Exception error);
}
