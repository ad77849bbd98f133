/*
 * Keeps analytics events in a SQLite file with one events table. The store owns the open helper
 * and one shared lock object.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Analytics events kept in SQLite until sent; writers hold eventLock. */
public final class AnalyticsEventStore {
    public final Object eventLock = new Object();
    public final Database database;

    public AnalyticsEventStore(Context context) {
        database = new Database(context);
    }

    public static final class Database extends SQLiteOpenHelper {
        Database(Context context) {
            super(context, "ua_analytics.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT ids are never reused, even after rows are deleted.
            db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public void deleteAll() {
            // A null where clause deletes every row but keeps the table itself.
            getWritableDatabase().delete("events", null, null);
        }
    }
}
