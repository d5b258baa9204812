package com.ishumei.database.upgrade;

import com.ishumei.codec.OptionProvider;

/** The anti-fraud SDK's local database: its name, its schema version and where its options come from. */
public final class DatabaseConfig {
    public static final String DB_NAME = "sm_local.db";
    public static final int DB_VERSION = 2;
    /** The service id whose options configure the database. */
    public static final int SERVICE_DATABASE = 1;

    private final OptionProvider provider;

    public DatabaseConfig(OptionProvider provider) {
        this.provider = provider;
    }
}
