/*
 * Builds event records that copy their values on creation. RecordBuilder gathers the fields, build
 * clones the builder into a private snapshot, and each accessor reads that snapshot. toBuilder
 * hands out another clone, so editing it never changes a record already built.
 */
package unnamed;

/** The value class of {@link EventRecord}: a copy of its builder. */
public final class EventRecordValue extends EventRecord {
    private final RecordBuilder values;

    private EventRecordValue(RecordBuilder builder) {
        // Copying here means later setter calls on the same builder do not reach this record.
        values = builder.copy();
    }

    @Override
    public String eventId() {
        return values.eventId;
    }

    @Override
    public String eventName() {
        return values.eventName;
    }

    @Override
    public String userId() {
        return values.userId;
    }

    @Override
    public String sessionId() {
        return values.sessionId;
    }

    @Override
    public EventPayload payload() {
        return values.payload;
    }

    @Override
    public int priority() {
        return values.priority;
    }

    @Override
    public String category() {
        return values.category;
    }

    @Override
    public EventSession session() {
        return values.session;
    }

    @Override
    public RecordBuilder toBuilder() {
        // A fresh clone each call, so two callers editing their builders do not see each other's
        // changes.
        return values.copy();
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
                // Object.clone copies field by field and shares payload and session rather than
                // copying them. Because the class implements Cloneable the exception cannot occur,
                // so the catch turns that case into an AssertionError.
                return (RecordBuilder) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
