/*
 * Opens version 1 of dbdif.db, which keeps favourites in one table with an integer id and text
 * columns for a movie's details. isFavourite reports whether any row has a given id.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavouriteDatabase extends SQLiteOpenHelper {

    public FavouriteDatabase(Context context) {
        super(context, "dbdif.db", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favourite(id INTEGER,title TEXT,cat_id TEXT,year TEXT,quality TEXT,runtime TEXT,url TEXT,image TEXT,subtitle TEXT,embed TEXT,actors TEXT,writer TEXT,country TEXT,rated TEXT,rating TEXT,genre TEXT,director TEXT,description TEXT,download TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored favourite and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS favourite");
        onCreate(db);
    }

    public boolean isFavourite(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT id FROM favourite WHERE id=? ", new String[]{id});
        // moveToFirst is true only when at least one row matched, so duplicate ids still give
        // true. The database is closed again on each call.
        boolean exists = (cursor.moveToFirst());
        cursor.close();
        db.close();
        return exists;
    }

}
