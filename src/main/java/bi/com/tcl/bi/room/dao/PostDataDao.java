/*
 * Treats the table as a first-in, first-out queue. AUTOINCREMENT makes ids rise with each insert
 * and never be reused, so ordering by id gives insertion order. getAll reads a batch from the
 * front of the queue, and clearLimit removes the same number of rows from that front, while
 * deleteById removes one chosen row. Each call fetches the database from the helper instead of
 * caching it.
 */
package bi.com.tcl.bi.room.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bi.com.tcl.bi.room.entity.PostDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries on the post_data table (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT), oldest rows first.
 */
public class PostDataDao {

  public static final String TABLE = "post_data";

  private final SQLiteOpenHelper helper;

  public PostDataDao(SQLiteOpenHelper helper) {
    this.helper = helper;
  }

  public int getCount() {
    // queryNumEntries returns a long; the cast to int assumes the table holds fewer than
    // Integer.MAX_VALUE rows.
    return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE);
  }

  /**
   * Returns at most limit rows, oldest first. A limit of 0 gives an empty list, and an empty table
   * gives an empty list too.
   */
  public List<PostDataEntity> getAll(int limit) {
    List<PostDataEntity> list = new ArrayList<>();
    try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"id", "message"},
        null, null, null, null, "id ASC", String.valueOf(limit))) {
      while (cursor.moveToNext()) {
        PostDataEntity entity = new PostDataEntity();
        entity.setId(cursor.getLong(0));
        entity.setMessage(cursor.getString(1));
        list.add(entity);
      }
    }
    return list;
  }

  public void insert(PostDataEntity entity) {
    ContentValues values = new ContentValues();
    values.put("message", entity.getMessage());
    // insertOrThrow throws SQLException instead of returning -1, so when this returns, the entity
    // carries the real row id.
    entity.setId(helper.getWritableDatabase().insertOrThrow(TABLE, null, values));
  }

  /** Deletes the n oldest rows. */
  public void clearLimit(int n) {
    // Uses a subquery because the plain DELETE form accepts no ORDER BY or LIMIT. When n exceeds
    // the row count, every row is deleted; when n is 0, nothing is deleted. Example: with ids 4,
    // 5, 9 and n = 2, rows 4 and 5 go.
    helper.getWritableDatabase().execSQL("DELETE FROM " + TABLE + " WHERE id IN (SELECT id FROM " + TABLE
        + " ORDER BY id ASC LIMIT ?)", new Object[]{n});
  }

  public void deleteById(long id) {
    SQLiteDatabase db = helper.getWritableDatabase();
    // An id that is not present deletes nothing and raises no error.
    db.delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
  }
}
