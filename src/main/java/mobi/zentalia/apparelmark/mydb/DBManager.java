/*
 * Reads and writes the shortlist table of contact records, turning DataModel objects into column
 * values and rows back into DataModel objects. open() must run first, because it creates the
 * helper from which every other method gets a database handle. Each operation fetches its handle
 * again from the helper, which reopens the database if an earlier call closed it. Inserts skip the
 * id, comments and website columns, so their schema defaults apply, while updates also rewrite
 * comments.
 */
package mobi.zentalia.apparelmark.mydb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import mobi.zentalia.apparelmark.models.DataModel;

public class DBManager {

    private DatabaseHelper dbHelper;

    private Context context;

    private SQLiteDatabase database;

    public DBManager(Context c) {
        context = c;
    }

    /**
     * Returns this so a caller can chain open() onto the constructor.
     */
    public DBManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Later calls on this object still work, since each one asks the helper for a handle again and
     * the helper reopens the database.
     */
    public void close() {
        dbHelper.close();
    }


    /**
     * Returns the new row id, or -1 when the insert fails, for example when the email is null or
     * already present, since that column is NOT NULL UNIQUE.
     */
    public long insert(DataModel dataModel) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.BNAME, dataModel.getBname());
        contentValue.put(DatabaseHelper.NAME, dataModel.getName());
        contentValue.put(DatabaseHelper.EMAIL, dataModel.getEmail());
        contentValue.put(DatabaseHelper.BTITLE, dataModel.getBtitle());
        contentValue.put(DatabaseHelper.COUNTRY, dataModel.getCountry());
        contentValue.put(DatabaseHelper.ADDRESS, dataModel.getAddress());
        contentValue.put(DatabaseHelper.PHONE, dataModel.getPhone());
        contentValue.put(DatabaseHelper.SKYPE, dataModel.getSkype());

        contentValue.put(DatabaseHelper.NEWOLD, dataModel.getNewold());
        contentValue.put(DatabaseHelper.TOPB, dataModel.getTopb());

       database = dbHelper.getWritableDatabase();
       long rowInserted = database.insert(DatabaseHelper.TABLE_SHORTLIST, null, contentValue);
        // The handle is closed after the insert; the other writes get a fresh one from the helper.
        database.close();
        return rowInserted;
    }

    /**
     * Loads every row into a new list; an empty table yields an empty list, never null.
     */
    public ArrayList<DataModel> allData() {

        database = dbHelper.getReadableDatabase();

        String query = "Select * from " + DatabaseHelper.TABLE_SHORTLIST;

        Cursor cursor = database.rawQuery(query, null);
        ArrayList<DataModel> buyerList = new ArrayList<>();

        // moveToFirst is false for an empty result, which skips the do-while so it never reads
        // from a cursor with no row.
        if (cursor.moveToFirst()) {
            do {

                // The integer primary key comes back as its decimal text, matching DataModel's
                // string id.
                String _id = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper._ID));
                String bname = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.BNAME));
                String pname = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.NAME));
               String email = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.EMAIL));
                String btitle = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.BTITLE));
                String country = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.COUNTRY));
                String address = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.ADDRESS));
                String phone = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.PHONE));
                String skype = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.SKYPE));
                String newold = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.NEWOLD));
                String topb = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.TOPB));
                String comments = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.COMMENTS));


                DataModel dataModel = new DataModel(_id,bname, pname, email, btitle, country, address, phone,skype, newold, topb,comments);
                buyerList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return buyerList;
    }

    /**
     * Counts rows with a COUNT query rather than loading them, then closes the handle.
     */
    public long getCountDB() {

        database = dbHelper.getReadableDatabase();
        long cnt = DatabaseUtils.queryNumEntries(database, DatabaseHelper.TABLE_SHORTLIST);
        database.close();
        return cnt;
    }

    /**
     * Overwrites every column except _id and bwebsite on the row whose _id matches, and returns
     * the number of rows changed, which is 0 when no row has that id; a null id becomes the text
     * "null" and matches nothing.
     */
    public int updateEmailSortList(DataModel dataModel) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.BNAME, dataModel.getBname());
        contentValue.put(DatabaseHelper.NAME, dataModel.getName());
        contentValue.put(DatabaseHelper.EMAIL, dataModel.getEmail());
        contentValue.put(DatabaseHelper.BTITLE, dataModel.getBtitle());
        contentValue.put(DatabaseHelper.COUNTRY, dataModel.getCountry());
        contentValue.put(DatabaseHelper.ADDRESS, dataModel.getAddress());
        contentValue.put(DatabaseHelper.PHONE, dataModel.getPhone());
        contentValue.put(DatabaseHelper.SKYPE, dataModel.getSkype());
        contentValue.put(DatabaseHelper.NEWOLD, dataModel.getNewold());
        contentValue.put(DatabaseHelper.TOPB, dataModel.getTopb());
        contentValue.put(DatabaseHelper.COMMENTS, dataModel.getComments());
       database = dbHelper.getWritableDatabase();
       return database.update( DatabaseHelper.TABLE_SHORTLIST, contentValue, "_id = ?",
               new String[] {String.valueOf(dataModel.get_id())} );

    }

    /**
     * The long id is joined into the where clause as a number, so 7 gives "_id=7"; an id with no
     * matching row deletes nothing.
     */
    public void delete(long _id) {
        database = dbHelper.getWritableDatabase();
        database.delete(DatabaseHelper.TABLE_SHORTLIST, DatabaseHelper._ID + "=" + _id, null);
    }
    public void deleteAll(){
        database = dbHelper.getWritableDatabase();
        // A null where clause deletes every row in the table.
        database.delete(DatabaseHelper.TABLE_SHORTLIST,null,null);
    }

}
