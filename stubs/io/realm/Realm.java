// Stand-in for the Realm Java runtime (io.realm, not served by any registry): a handle on the
// in-memory store named by a RealmConfiguration. Every instance of the same configuration, on any
// thread, sees the same store, so nested getDefaultInstance()/close() inside a transaction just
// work and close() has nothing to release. Objects returned by queries are the stored ones
// (live); copyFromRealm gives detached deep copies. A failed transaction is not rolled back.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {

    private static RealmConfiguration defaultConfiguration;

    /** The app's files directory, where a real Realm keeps its files: one store per directory. */
    private static String directory = "";

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        directory = context.getFilesDir().getPath();
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.get(directory + "/" + configuration.name));
    }

    /**
     * Drops all data stored under the configuration's name.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        RealmStore.get(directory + "/" + configuration.name).clear();
        return true;
    }

    public void close() {
        // Nothing to release: the store outlives its handles.
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Runs the transaction while holding the store, so other threads wait for it to end.
     */
    public void executeTransaction(Transaction transaction) {
        store.executeTransaction(this, transaction);
    }

    public void insertOrUpdate(RealmModel object) {
        store.copyOrUpdate(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkHasPrimaryKey(object.getClass());
        return store.copyOrUpdate(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        IdentityHashMap<Object, RealmModel> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkHasPrimaryKey(object.getClass());
            stored.add(store.copyOrUpdate(object, done));
        }
        return stored;
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return store.copyFromRealm(realmObject, new IdentityHashMap<>());
    }

    /**
     * Returns a mutable ArrayList of detached deep copies.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            copies.add(store.copyFromRealm(object, done));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.deleteAll(clazz);
    }

    public void deleteAll() {
        store.deleteAll();
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (RealmStore.info(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
