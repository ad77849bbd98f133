package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The SQLite store of events to send, and of the events dropped per log source. */
public class EventStore extends SQLiteOpenHelper {
    public final Clock clock;

    public EventStore(Context context, String name, Clock clock) {
        super(context, name, null, 1);
        this.clock = clock;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void recordDroppedEvent(long count, DroppedLogEvent.Reason reason, String logSource) {
        getWritableDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason)"
                + " DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[]{logSource, reason.ordinal(), count});
    }

    /** The events with these ids were sent: they leave the store. */
    public void deleteEvents(Iterable<?> eventIds) {
        for (Object id : eventIds) {
            getWritableDatabase().delete("events", "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    /** Gives fn's result for the cursor, then closes it. */
    public static Object tryWithCursor(Cursor cursor, DatabaseFunction fn) {
        try {
            return fn.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Reads rows of (log source, reason, count) into map and builds the batch, ending now. */
    public static EventBatch readBatch(EventStore store, Map map, EventBatch.Builder builder, Cursor cursor) {
        while (cursor.moveToNext()) {
            ((List) map.computeIfAbsent(cursor.getString(0), source -> new ArrayList<>()))
                    .add(new DroppedLogEvent(cursor.getLong(2), DroppedLogEvent.Reason.values()[cursor.getInt(1)]));
        }
        builder.sources = map;
        builder.windowEnd = store.clock.getTime();
        return builder.build();
    }

    /** A step run on the database or on a cursor. */
    public interface DatabaseFunction {
        Object apply(Object arg);
    }

    public interface Clock {
        long getTime();
    }
}
