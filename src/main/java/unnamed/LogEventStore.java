package unnamed;

import android.content.Context;

/** The event store as the log-store functions name it. */
public class LogEventStore extends EventStore {
    public LogEventStore(Context context, String name, Clock clock) {
        super(context, name, clock);
    }

    public interface StoreFunction extends DatabaseFunction {
    }
}
