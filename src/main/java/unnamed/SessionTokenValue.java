/*
 * Immutable SessionToken holding one token string; the private constructor is called only from
 * TokenBuilder.build, which passes the builder's current tokenValue, null if it was never set.
 */
package unnamed;

/** The value class of {@link EventRecord.EventSession.SessionToken}. */
public final class SessionTokenValue extends EventRecord.EventSession.SessionToken {
    private final String tokenValue;

    private SessionTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    @Override
    public String tokenValue() {
        return tokenValue;
    }

    public static final class TokenBuilder {
        public String tokenValue;

        public EventRecord.EventSession.SessionToken build() {
            return new SessionTokenValue(tokenValue);
        }
    }
}
