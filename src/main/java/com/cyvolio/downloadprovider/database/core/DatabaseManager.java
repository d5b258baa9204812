package com.cyvolio.downloadprovider.database.core;

/** The app's database (com.cyvolio.downloadprovider.database.manager.DatabaseManager) under the package some callers import. */
public final class DatabaseManager extends com.cyvolio.downloadprovider.database.manager.DatabaseManager {
    private DatabaseManager() {
    }
}
