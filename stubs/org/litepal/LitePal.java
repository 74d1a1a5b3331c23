// Stand-in for org.litepal (LitePal), written for this app; only the members it uses.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelTable;

import java.util.List;

/**
 * Entry point: keeps the application context and the single "litepal.db" database.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    private LitePal() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (app != LitePal.context) {
            database = null; // a new application (e.g. the next test) opens its own file
        }
        LitePal.context = app;
    }

    /** Opens the database on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /** All rows of the model's table, ordered by id. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return ModelTable.findAll(modelClass);
    }
}
