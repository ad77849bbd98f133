package unnamed;

/** Holds the builder type that a session state's tracker gives. */
public final class SessionStateValue {
    public static final class FeatureBuilder {
    }
}
