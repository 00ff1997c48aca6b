/*
 * Opens the greenDAO database through DaoMaster.OpenHelper, keeping the base class's configuration
 * and upgrade, then visiting each schema version step.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obralix.weathersdk.models.DaoMaster;

public class DatabaseHelper extends DaoMaster.OpenHelper {

    public DatabaseHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        // Going from oldVersion 3 to newVersion 5, this calls migrateVersion with 4 and then 5, in
        // ascending order.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            migrateVersion(db, version);
        }
    }

    private void migrateVersion(SQLiteDatabase db, int version) {

    }
}
