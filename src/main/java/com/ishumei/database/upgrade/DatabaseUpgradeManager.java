/*
 * Builds one lazily created shared instance holding the schema upgrade callbacks, table before
 * index, and a database config built with a hex codec; callers reach both through getInstance and
 * the getters.
 */
package com.ishumei.database.upgrade;

import com.ishumei.schema.TableSchemaUpgrade;
import com.ishumei.schema.IndexSchemaUpgrade;
import com.ishumei.codec.HexCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级管理器
 */
public class DatabaseUpgradeManager {

    private List<DatabaseUpgradeCallback> callbacks = new ArrayList<>();
    private volatile DatabaseConfig config;

    private DatabaseUpgradeManager() {

        // List order is registration order, so callers iterating it run the table callback before
        // the index callback.
        this.callbacks.add(new TableSchemaUpgrade());
        this.callbacks.add(new IndexSchemaUpgrade());

        this.config = new DatabaseConfig(HexCodec.INSTANCE);
    }

    /**
     * 获取当前单例的类实现
     * @return 该类的单例对象
     */
    public static DatabaseUpgradeManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, giving thread-safe lazy
     * creation without locks.
     */
    final static class InstanceHolder {
        final static DatabaseUpgradeManager instance = new DatabaseUpgradeManager();
    }

    public final DatabaseConfig getConfig() {
        return config;
    }

    /**
     * Returns the internal list itself, so any change a caller makes is seen by every user of the
     * shared instance.
     */
    public final List<DatabaseUpgradeCallback> getCallbacks() {
        return callbacks;
    }
}
