package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Stand-in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not on Maven Central): the base
 * of the model classes, with save() over Android SQLite as LitePal does it. A new object is inserted
 * (all mapped fields except id) and gets its id; a stored one (found or saved before) is updated.
 * Objects in a one-to-many collection that are already saved get this object's id in their
 * "&lt;table&gt;_id" column.
 */
public class LitePalSupport {

    /** The row id; 0 while the object is not stored. Not serialised, as in LitePal. */
    transient long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = LitePalTables.tableName(getClass());
        db.beginTransaction();
        try {
            ContentValues values = LitePalTables.toValues(this);
            if (isSaved()) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insert(table, null, values);
                if (id == -1) {
                    return false;
                }
                LitePalTables.assignId(this, id);
            }
            for (Field f : LitePalTables.oneToManyFields(getClass())) {
                Collection<?> children = (Collection<?>) f.get(this);
                if (children == null) {
                    continue;
                }
                String childTable = LitePalTables.tableName(LitePalTables.elementModelClass(f));
                ContentValues link = new ContentValues();
                link.put(LitePalTables.foreignKey(getClass()), baseObjId);
                for (Object child : children) {
                    if (child instanceof LitePalSupport && ((LitePalSupport) child).isSaved()) {
                        db.update(childTable, link, "id = ?", new String[]{String.valueOf(((LitePalSupport) child).baseObjId)});
                    }
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }
}
