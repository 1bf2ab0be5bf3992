package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The app's database of the calls it has seen; the int given is the schema's version. */
public final class CallDatabase extends SQLiteOpenHelper {

    public CallDatabase(Context context, int version) {
        super(context, "calls.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT NOT NULL,"
                + " time INTEGER NOT NULL, blocked INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS calls");
        onCreate(db);
    }

    /** All calls, newest first, each to be shown in the given row layout (1 full, 2 compact). */
    public List<CallEntry> query(int layout) {
        List<CallEntry> entries = new ArrayList<>();
        // Each screen load opens its own helper, so the database is closed again once read.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("calls", new String[]{"number", "time", "blocked"}, null, null, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                entries.add(new CallEntry(cursor.getString(0), cursor.getLong(1), cursor.getInt(2) != 0, layout));
            }
        }
        return entries;
    }

}
