/*
 * Holds dropped-event counts grouped by log source and the time the counting window ended.
 * EventStore.readBatch fills the Builder's two public fields, then calls build.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** The dropped-event counts per log source, counted up to windowEnd. */
public final class EventBatch {
    public final Map<String, List<DroppedLogEvent>> sources;
    /**
     * Clock time taken when the rows were read, not when they were stored.
     */
    public final long windowEnd;

    public EventBatch(Map<String, List<DroppedLogEvent>> sources, long windowEnd) {
        this.sources = sources;
        this.windowEnd = windowEnd;
    }

    public static final class Builder {
        public Map<String, List<DroppedLogEvent>> sources;
        public long windowEnd;

        public EventBatch build() {
            return new EventBatch(sources, windowEnd);
        }
    }
}
