/*
 * Creates a three-table schema linked by foreign keys: events point to transport contexts, and
 * metadata rows point to events, each with ON DELETE CASCADE. Deleting a context therefore removes
 * its events and their metadata. onConfigure turns foreign keys on for every connection, and the
 * cascades need that. Any version change, up or down, drops all tables child-first and rebuilds
 * them, so stored rows are lost.
 */
package app.transport;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite open helper of the transport events database: transport contexts, their events and each
 * event's metadata. A change of schema version drops the tables and creates them anew.
 */
public final class EventStore extends SQLiteOpenHelper {
    /**
     * The constructor does not read this value; it takes the version as a parameter.
     */
    public static final int schemaVersion = 1;

    public EventStore(Context context, int schemaVersion, String dbName) {
        // A null factory selects the default cursor factory.
        super(context, dbName, null, schemaVersion);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite leaves foreign keys off by default. Without this call, the references and
        // cascades would not be enforced.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras BLOB)");
        // code may be null, and num_attempts starts at 0 when no value is given.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL"
                + " REFERENCES transport_contexts(_id) ON DELETE CASCADE, transport_name TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER,"
                + " num_attempts INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL"
                + " REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops children before parents, so no table is dropped while another still references it.
        db.execSQL("DROP TABLE IF EXISTS event_metadata");
        db.execSQL("DROP TABLE IF EXISTS events");
        db.execSQL("DROP TABLE IF EXISTS transport_contexts");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Treats a downgrade like an upgrade. Without this override, SQLiteOpenHelper throws on a
        // downgrade.
        onUpgrade(db, oldVersion, newVersion);
    }
}
