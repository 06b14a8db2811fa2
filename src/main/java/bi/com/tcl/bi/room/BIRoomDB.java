/*
 * Lazily creates one SQLiteOpenHelper per process and exposes a single PostDataDao bound to it.
 * The database file is only opened when the DAO first asks for a readable or writable database,
 * not when getInstance runs.
 */
package bi.com.tcl.bi.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bi.com.tcl.bi.room.dao.PostDataDao;

/**
 * The SDK reporter's database of pending events (one table, post_data), one per process.
 */
public class BIRoomDB extends SQLiteOpenHelper {

  private static final String DB_NAME = "bi_sdk_post_data.db";
  private static volatile BIRoomDB instance;

  /**
   * Built during construction with this helper, so every caller shares the same DAO and the same
   * database connection.
   */
  private final PostDataDao postDataDao = new PostDataDao(this);

  /**
   * Schema version 1. Raising the number makes SQLiteOpenHelper run onUpgrade on existing
   * installs.
   */
  private BIRoomDB(Context context) {
    super(context, DB_NAME, null, 1);
  }

  public static BIRoomDB getInstance(Context context) {
    if (instance == null) {
      synchronized (BIRoomDB.class) {
        if (instance == null) {
          // Keeps the application context, so the process-wide instance does not hold on to the
          // caller's Activity or Service.
          instance = new BIRoomDB(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  public PostDataDao postDataDao() {
    return postDataDao;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + PostDataDao.TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // An upgrade drops the table, so any events still pending in it are lost.
    db.execSQL("DROP TABLE IF EXISTS " + PostDataDao.TABLE);
    onCreate(db);
  }
}
