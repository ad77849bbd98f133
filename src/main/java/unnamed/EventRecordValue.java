package unnamed;

/** The value class of {@link EventRecord}: a copy of its builder. */
public final class EventRecordValue extends EventRecord {
    private final RecordBuilder v;

    private EventRecordValue(RecordBuilder builder) {
        v = builder.copy();
    }

    @Override
    public String eventId() {
        return v.eventId;
    }

    @Override
    public String eventName() {
        return v.eventName;
    }

    @Override
    public String userId() {
        return v.userId;
    }

    @Override
    public String sessionId() {
        return v.sessionId;
    }

    @Override
    public EventPayload payload() {
        return v.payload;
    }

    @Override
    public int priority() {
        return v.priority;
    }

    @Override
    public String category() {
        return v.category;
    }

    @Override
    public EventSession session() {
        return v.session;
    }

    @Override
    public RecordBuilder toBuilder() {
        return v.copy();
    }

    public static final class RecordBuilder implements Cloneable {
        public String eventId;
        public String eventName;
        public String userId;
        public String sessionId;
        public EventPayload payload;
        public int priority;
        public String category;
        public EventSession session;

        public EventRecord build() {
            return new EventRecordValue(this);
        }

        RecordBuilder copy() {
            try {
                return (RecordBuilder) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
