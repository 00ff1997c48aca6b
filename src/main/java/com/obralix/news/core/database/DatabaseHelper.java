/*
 * Opens the database through the generated DaoMaster helper, and on upgrade runs the superclass
 * upgrade first and then steps through each later version in order.
 */
package com.obralix.news.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obralix.news.data.models.article.DaoMaster;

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

        // Example: upgrading from 2 to 4 calls migrateToVersion with 3 then 4; equal versions run
        // no step.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            migrateToVersion(db, i);
        }
    }

    private void migrateToVersion(SQLiteDatabase db, int version) {

    }

}
