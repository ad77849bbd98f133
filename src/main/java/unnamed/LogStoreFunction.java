/*
 * Runs one of three store actions, picked by the operation code given at construction. Code 0
 * takes an SQLiteDatabase, empties the dropped-event table and stamps the last metrics upload time
 * from the store's clock. Every other code takes a Cursor and records one dropped event per row,
 * with reason MESSAGE_TOO_OLD for 1 and MAX_RETRIES_REACHED otherwise. Every branch returns null.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class LogStoreFunction implements LogEventStore.StoreFunction {

    public final int operation;
    public final LogEventStore store;

    public LogStoreFunction(LogEventStore store, int operation) {
        this.operation = operation;
        this.store = store;
    }

    @Override
    public final Object apply(Object arg) {
        switch (operation) {
            case 0:
                SQLiteDatabase db = (SQLiteDatabase) arg;
                // The delete runs before the update, and the clock is read once, when the UPDATE
                // text is built.
                db.compileStatement("DELETE FROM log_event_dropped").execute();
                db.compileStatement(
                                "UPDATE global_log_event_state SET last_metrics_upload_ms="
                                        + store.clock.getTime())
                        .execute();
                return null;
            case 1:
                // A non-Cursor argument throws ClassCastException here, as does a non-database
                // argument for code 0.
                Cursor cursor = (Cursor) arg;
                // Column 0 is read as the count and column 1 as the log source. The cursor is
                // not closed here.
                while (cursor.moveToNext()) {
                    final int count = cursor.getInt(0);
                    final String logSource = cursor.getString(1);
                    store.recordDroppedEvent(
                            count,
                            DroppedLogEvent.Reason.MESSAGE_TOO_OLD,
                            logSource);
                }
                return null;
            // Any code other than 0 or 1 lands here, so an unexpected code is handled as the
            // retries case rather than rejected.
            default:
                cursor = (Cursor) arg;
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String logSource = cursor.getString(1);
                    store.recordDroppedEvent(
                            count,
                            DroppedLogEvent.Reason.MAX_RETRIES_REACHED,
                            logSource);
                }
                return null;
        }
    }
}
