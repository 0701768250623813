/*
 * Opens an ORMLite SQLite database holding the tables of Message, OrderContent and New, through
 * one shared helper that getHelper hands out. A new database gets all three tables. On a version
 * change, all three tables are dropped and recreated, so their stored rows are lost.
 */
package com.welratia.cardiydealer.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.welratia.cardiydealer.common.db.entity.Message;
import com.welratia.cardiydealer.common.db.entity.New;
import com.welratia.cardiydealer.common.db.entity.OrderContent;

import java.sql.SQLException;

/** The other version's local database: chat messages, watched orders and reading history. */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "cardiydealer.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which empties all three
     * tables.
     */
    private static final int DB_VERSION = 1;

    private static DatabaseHelper instance;
    /**
     * The application context the current instance was made for, compared by identity.
     */
    private static Context owner;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * synchronized so that two threads cannot each create a helper at once.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        // one helper per application: a new process (a new application) opens its own database
        if (instance == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            instance = new DatabaseHelper(owner);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Message.class);
            TableUtils.createTable(connectionSource, OrderContent.class);
            TableUtils.createTable(connectionSource, New.class);
        } catch (SQLException e) {
            // Failing to create a table turns into an unchecked exception, so opening the database
            // fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors for a table that does not exist.
            TableUtils.dropTable(connectionSource, Message.class, true);
            TableUtils.dropTable(connectionSource, OrderContent.class, true);
            TableUtils.dropTable(connectionSource, New.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
