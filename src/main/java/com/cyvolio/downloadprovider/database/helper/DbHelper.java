package com.cyvolio.downloadprovider.database.helper;

import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

/** The app's database under the name some callers use. */
public final class DbHelper extends DatabaseManager {
    private DbHelper() {
    }
}
