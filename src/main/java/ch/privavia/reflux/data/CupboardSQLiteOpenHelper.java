/*
 * Opens the SQLite database "reflux-data" at schema version 1 and has Cupboard create or upgrade
 * tables for the entity classes registered in the static block. That block runs once when the
 * class loads, so registration is finished before any onCreate or onUpgrade call.
 */
package ch.privavia.reflux.data;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ch.privavia.reflux.data.internal.ReportEntity;
import ch.privavia.reflux.data.internal.UserEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CupboardSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String NAME = "reflux-data";
    private static final int VERSION = 1;

    static {
        // register your model-classes
        cupboard().register(UserEntity.class);
        cupboard().register(ReportEntity.class);
    }

    @Inject
    public CupboardSQLiteOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet.
        cupboard().withDatabase(db).createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        cupboard().withDatabase(db).upgradeTables();
    }
}
