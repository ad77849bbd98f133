package unnamed;

/** A mapped API response, as RouterConsumer.apply returns it. */
public class ResponseRecord {
}
