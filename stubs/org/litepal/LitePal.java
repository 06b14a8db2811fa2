package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.LitePalTables;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for LitePal's org.litepal.LitePal (org.litepal.guolindev:core is not on Maven Central):
 * the members this app calls, over Android SQLite. The database, its version and the model classes
 * come from assets/litepal.xml (dbname, version, list/mapping). Tables and columns follow
 * {@link LitePalTables}. Deleting a row also deletes the rows that point at it through a one-to-many
 * foreign key, as LitePal does. All values go to SQLite as parameters.
 */
public class LitePal {

    private static Context appContext;
    private static Helper helper;
    private static String aesKey;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The key LitePal uses for fields marked @Encrypt("AES"). The model classes here have none, so
     * every value is stored as it is.
     */
    public static void aesKey(String key) {
        aesKey = key;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            helper = new Helper(appContext);
        }
        return helper.getWritableDatabase();
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (!model.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static <T> T find(Class<T> modelClass, long id, boolean isEager) {
        SQLiteDatabase db = getDatabase();
        try (Cursor cursor = db.query(LitePalTables.tableName(modelClass), null, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = LitePalTables.fromCursor(modelClass, cursor);
            // Eager loading in this stub fills only the model's one-to-many list fields, with
            // children ordered by id; LitePal's own eager find also loads the model's other
            // associations, such as a many-to-one field.
            if (isEager) {
                for (Field f : LitePalTables.oneToManyFields(modelClass)) {
                    Class<?> childClass = LitePalTables.elementModelClass(f);
                    List<Object> children = new ArrayList<>();
                    try (Cursor c = db.query(LitePalTables.tableName(childClass), null,
                            LitePalTables.foreignKey(modelClass) + " = ?", new String[]{String.valueOf(id)},
                            null, null, "id")) {
                        while (c.moveToNext()) {
                            children.add(LitePalTables.fromCursor(childClass, c));
                        }
                    }
                    try {
                        f.set(model, children);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return model;
        }
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return getDatabase().update(LitePalTables.tableName(modelClass), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    /** Deletes the row with this id and the rows linked to it; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return deleteWhere(modelClass, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * conditions[0] is the where clause with "?" placeholders, the rest its arguments; none deletes
     * every row. Linked rows go too; returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return deleteWhere(modelClass, null, null);
        }
        return deleteWhere(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    private static int deleteWhere(Class<?> modelClass, String where, String[] args) {
        SQLiteDatabase db = getDatabase();
        String table = LitePalTables.tableName(modelClass);
        int count = 0;
        db.beginTransaction();
        try {
            List<String> ids = new ArrayList<>();
            try (Cursor c = db.query(table, new String[]{"id"}, where, args, null, null, null)) {
                while (c.moveToNext()) {
                    ids.add(String.valueOf(c.getLong(0)));
                }
            }
            for (Field f : LitePalTables.oneToManyFields(modelClass)) {
                String childTable = LitePalTables.tableName(LitePalTables.elementModelClass(f));
                for (String id : ids) {
                    count += db.delete(childTable, LitePalTables.foreignKey(modelClass) + " = ?", new String[]{id});
                }
            }
            count += db.delete(table, where, args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** Opens the database named in assets/litepal.xml and creates the mapped tables. */
    private static final class Helper extends SQLiteOpenHelper {
        private final List<Class<?>> models;

        Helper(Context context) {
            this(context, readConfig(context));
        }

        private Helper(Context context, Config config) {
            super(context, config.dbName, null, config.version);
            this.models = config.models;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // On a version change this stub only runs table creation again for each mapped class;
            // LitePal's own upgrade also changes the existing tables, adding columns for new
            // fields and dropping columns whose fields are gone.
            createTables(db);
        }

        private void createTables(SQLiteDatabase db) {
            for (Class<?> model : models) {
                List<Class<?>> owners = new ArrayList<>();
                for (Class<?> owner : models) {
                    for (Field f : LitePalTables.oneToManyFields(owner)) {
                        if (LitePalTables.elementModelClass(f) == model) {
                            owners.add(owner);
                        }
                    }
                }
                db.execSQL(LitePalTables.createTableSql(model, owners));
            }
        }
    }

    private static final class Config {
        String dbName;
        int version = 1;
        final List<Class<?>> models = new ArrayList<>();
    }

    private static Config readConfig(Context context) {
        Config config = new Config();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                switch (parser.getName()) {
                    case "dbname":
                        config.dbName = value.endsWith(".db") ? value : value + ".db";
                        break;
                    case "version":
                        config.version = Integer.parseInt(value.trim());
                        break;
                    case "mapping":
                        config.models.add(Class.forName(parser.getAttributeValue(null, "class"), false,
                                LitePal.class.getClassLoader()));
                        break;
                    // This stub ignores every other tag, including LitePal's cases and storage
                    // settings. Table naming and the database location therefore don't follow
                    // those settings, unlike LitePal, which applies them.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (config.dbName == null) {
            throw new IllegalStateException("assets/litepal.xml names no dbname");
        }
        return config;
    }
}
