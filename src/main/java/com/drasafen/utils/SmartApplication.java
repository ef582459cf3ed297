package com.drasafen.utils;

import android.app.Application;
import android.content.Context;


import app.model.DatabaseMigration;
import app.session.AppLifecycle;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

/**
 * The Application: keeps the one instance for static access, sets up the Realm stores (the default
 * store, the cart store and a scratch store for copies) and the foreground tracker, and holds the
 * socket that SocketService opens so that it can be dropped from anywhere.
 */
public class SmartApplication extends Application {

    /** Newest schema version: DatabaseMigration upgrades a store one version at a time up to it. */
    private static final long SCHEMA_VERSION = 18;

    private static SmartApplication instance;

    public RealmConfiguration cartRealmConfig;
    public RealmConfiguration tempRealmConfig;
    public Socket socket;

    public static SmartApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(AppLifecycle.getInstance());
        initRealm();
    }

    private void initRealm() {
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(SCHEMA_VERSION)
                .migration(new DatabaseMigration())
                .build());
        cartRealmConfig = new RealmConfiguration.Builder()
                .name("cart.realm")
                .schemaVersion(SCHEMA_VERSION)
                .migration(new DatabaseMigration())
                .build();
        tempRealmConfig = new RealmConfiguration.Builder()
                .name("temp.realm")
                .schemaVersion(SCHEMA_VERSION)
                .migration(new DatabaseMigration())
                .build();
    }

    /** Drops the socket connection that SocketService opened, if one is open. */
    public void disconnectSocket() {
        if (socket != null) {
            socket.off();
            socket.disconnect();
            socket = null;
        }
    }

    /**
     * After the session data is cleared (sign-out, and sign-in before the new user is saved): drops
     * what the application still holds of the old session. Callers that start over open the
     * launcher themselves.
     */
    public void resetApplication() {
        disconnectSocket();
    }
}
