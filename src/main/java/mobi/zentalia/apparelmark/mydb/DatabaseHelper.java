/*
 * Defines the shortlist table's name and columns and creates the table in a local SQLite database.
 * Android's open helper calls onCreate the first time the database is opened, and onUpgrade when
 * DB_VERSION exceeds the stored version.
 */
package mobi.zentalia.apparelmark.mydb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {


    static final String DB_NAME = "mydb";
    public static final String TABLE_SHORTLIST = "shortlist_tbl";

    public static final String _ID = "_id";
    public static final String BNAME = "bname";
    public static final String NAME = "name";
    public static final String EMAIL = "email";
    public static final String BTITLE = "btitle";
    public static final String COUNTRY = "country";
    public static final String ADDRESS = "address";
    public static final String PHONE = "phone";
    public static final String SKYPE = "skype";
    public static final String BWEBSITE = "bwebsite";
    public static final String NEWOLD = "newold";
    public static final String TOPB = "topb";
    public static final String COMMENTS = "comments";

    /**
     * Raising this number triggers onUpgrade on existing installs.
     */
    static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Email is the only required column and must be unique; the other text columns default to
        // 'blank', topb defaults to 'old', and AUTOINCREMENT assigns _id.
        String CREATE_SHORTLIST_TABLE = "CREATE TABLE " + TABLE_SHORTLIST + " (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + BNAME + " TEXT DEFAULT 'blank', " + NAME + " TEXT DEFAULT 'blank'," +
                " " + EMAIL + " TEXT NOT NULL UNIQUE, " + BTITLE + " TEXT DEFAULT 'blank', " + COUNTRY + " TEXT DEFAULT 'blank'," +
                " " + ADDRESS + " TEXT DEFAULT 'blank', " + PHONE + " TEXT DEFAULT 'blank', " + SKYPE + " TEXT DEFAULT 'blank', " +
                 BWEBSITE + " TEXT DEFAULT 'blank'," +" " + NEWOLD + " TEXT DEFAULT 'blank', " +
                TOPB + " TEXT DEFAULT 'old', " + COMMENTS + " TEXT DEFAULT 'blank'" + ");";
        db.execSQL(CREATE_SHORTLIST_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every stored row before it is recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHORTLIST);
        onCreate(db);
    }
}
