/*
 * Creates dbsubtitle.db at version 1 with a subtitle table of id, title and url, and defines no
 * queries. On a version change the table is dropped and rebuilt empty.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SubtitleDatabase extends SQLiteOpenHelper {

    public SubtitleDatabase(Context context) {
        super(context, "dbsubtitle.db", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE subtitle(id INTEGER,title TEXT,url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS subtitle");
        onCreate(db);
    }

}
