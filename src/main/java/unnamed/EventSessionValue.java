/*
 * Builds event sessions that copy their values on creation. SessionBuilder collects the fields,
 * build clones it into a private snapshot that every accessor reads, and sessionBuilder returns a
 * new clone to edit. Later changes to any builder leave sessions already built unchanged.
 */
package unnamed;

/** The value class of {@link EventRecord.EventSession}: a copy of its builder. */
public final class EventSessionValue extends EventRecord.EventSession {
    private final SessionBuilder values;

    private EventSessionValue(SessionBuilder builder) {
        // Snapshot taken now, so reusing the builder for another session leaves this one as it
        // was.
        values = builder.copy();
    }

    @Override
    public SessionConfig config() {
        return values.config;
    }

    @Override
    public SessionDevice device() {
        return values.device;
    }

    @Override
    public Long duration() {
        return values.duration;
    }

    @Override
    public ReadOnlyList<SessionDetails> detailsList() {
        return values.detailsList;
    }

    @Override
    public String region() {
        return values.region;
    }

    @Override
    public int sessionIndex() {
        return values.sessionIndex;
    }

    @Override
    public String sessionName() {
        return values.sessionName;
    }

    @Override
    public SessionInfo info() {
        return values.info;
    }

    @Override
    public long timestamp() {
        return values.timestamp;
    }

    @Override
    public SessionToken token() {
        return values.token;
    }

    @Override
    public boolean active() {
        return values.active;
    }

    @Override
    public SessionBuilder sessionBuilder() {
        // Returns a clone, so edits on it start a new session rather than changing this one.
        return values.copy();
    }

    public static final class SessionBuilder implements Cloneable {
        public EventRecord.EventSession.SessionConfig config;
        public EventRecord.EventSession.SessionDevice device;
        /**
         * Boxed, so it stays null unless set, while timestamp and sessionIndex default to 0 and
         * active to false.
         */
        public Long duration;
        /**
         * Shared by reference with every clone, because clone copies only the reference.
         */
        public ReadOnlyList<EventRecord.EventSession.SessionDetails> detailsList;
        public String region;
        public int sessionIndex;
        public String sessionName;
        public EventRecord.EventSession.SessionInfo info;
        public long timestamp;
        public EventRecord.EventSession.SessionToken token;
        public boolean active;

        /**
         * Returns this so calls can chain, as in new SessionBuilder().active(true).build().
         */
        public SessionBuilder active(boolean active) {
            this.active = active;
            return this;
        }

        public EventRecord.EventSession build() {
            return new EventSessionValue(this);
        }

        SessionBuilder copy() {
            try {
                // A shallow copy: config, device, info, token and the details list stay shared.
                // The class implements Cloneable, so the AssertionError path cannot be reached.
                return (SessionBuilder) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
