package unnamed;

/** The value class of {@link EventRecord.EventSession}: a copy of its builder. */
public final class EventSessionValue extends EventRecord.EventSession {
    private final SessionBuilder v;

    private EventSessionValue(SessionBuilder builder) {
        v = builder.copy();
    }

    @Override
    public SessionConfig config() {
        return v.config;
    }

    @Override
    public SessionDevice device() {
        return v.device;
    }

    @Override
    public Long duration() {
        return v.duration;
    }

    @Override
    public ReadOnlyList<SessionDetails> detailsList() {
        return v.detailsList;
    }

    @Override
    public String region() {
        return v.region;
    }

    @Override
    public int sessionIndex() {
        return v.sessionIndex;
    }

    @Override
    public String sessionName() {
        return v.sessionName;
    }

    @Override
    public SessionInfo info() {
        return v.info;
    }

    @Override
    public long timestamp() {
        return v.timestamp;
    }

    @Override
    public SessionToken token() {
        return v.token;
    }

    @Override
    public boolean active() {
        return v.active;
    }

    @Override
    public SessionBuilder sessionBuilder() {
        return v.copy();
    }

    public static final class SessionBuilder implements Cloneable {
        public EventRecord.EventSession.SessionConfig config;
        public EventRecord.EventSession.SessionDevice device;
        public Long duration;
        public ReadOnlyList<EventRecord.EventSession.SessionDetails> detailsList;
        public String region;
        public int sessionIndex;
        public String sessionName;
        public EventRecord.EventSession.SessionInfo info;
        public long timestamp;
        public EventRecord.EventSession.SessionToken token;
        public boolean active;

        public SessionBuilder active(boolean active) {
            this.active = active;
            return this;
        }

        public EventRecord.EventSession build() {
            return new EventSessionValue(this);
        }

        SessionBuilder copy() {
            try {
                return (SessionBuilder) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
