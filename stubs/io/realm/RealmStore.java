// Stand-in for the Realm Java runtime (io.realm, not served by any registry): the in-memory store
// behind Realm, one per configuration name and shared by all threads. Each model class has a
// table; classes with a @PrimaryKey are also indexed by key. Stored objects are the live
// instances handed out by queries, so setters called on them change the stored data. All access
// synchronizes on the store, and a write transaction holds that lock until it ends.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ModelInfo> INFOS = new HashMap<>();

    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    private Thread writer;

    static synchronized RealmStore get(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    /**
     * Persisted fields of a model class: every instance field that is not static, transient or
     * marked @Ignore, with the @PrimaryKey field if any.
     */
    static ModelInfo info(Class<?> type) {
        synchronized (INFOS) {
            ModelInfo info = INFOS.get(type);
            if (info == null) {
                info = new ModelInfo(type);
                INFOS.put(type, info);
            }
            return info;
        }
    }

    static void deleteManaged(RealmModel object) {
        List<RealmStore> stores;
        synchronized (RealmStore.class) {
            stores = new ArrayList<>(STORES.values());
        }
        for (RealmStore store : stores) {
            synchronized (store) {
                if (store.managed.contains(object)) {
                    store.delete(object);
                    return;
                }
            }
        }
        throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
    }

    // --- transactions

    synchronized void executeTransaction(Realm realm, Realm.Transaction transaction) {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writer = Thread.currentThread();
        // On an exception the finally only releases the writer, so changes made before the throw
        // stay in the store, unlike real Realm, which cancels the transaction before rethrowing.
        try {
            transaction.execute(realm);
        } finally {
            writer = null;
        }
    }

    private void checkInTransaction() {
        // Only writes that go through the store reach this check, and setters called on stored
        // objects are never checked, unlike real Realm, which throws IllegalStateException for any
        // change to a managed object outside a write transaction.
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // --- reads

    synchronized <E> List<E> rows(Class<E> type) {
        // Reads take the store lock that a write transaction holds, so a read from another thread
        // waits until the transaction ends, while real Realm readers do not wait and see the last
        // committed data.
        Table table = tables.get(type);
        List<E> rows = new ArrayList<>();
        if (table != null) {
            for (RealmModel row : table.rows) {
                rows.add(type.cast(row));
            }
        }
        return rows;
    }

    synchronized <E> E copyFromRealm(E object, Map<Object, Object> copies) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!managed.contains(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        @SuppressWarnings("unchecked")
        E copy = (E) detach(object, copies);
        return copy;
    }

    private Object detach(Object value, Map<Object, Object> copies) {
        if (value instanceof RealmModel) {
            Object copy = copies.get(value);
            if (copy == null) {
                copy = newInstance(value.getClass());
                copies.put(value, copy);
                for (Field field : info(value.getClass()).fields.values()) {
                    set(field, copy, detach(get(field, value), copies));
                }
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(detach(element, copies));
            }
            return list;
        }
        return value;
    }

    // --- writes

    /**
     * Stores the object: a class with a primary key updates the stored object with that key in
     * place (every field overwritten) or adds a new one; a class without one always adds. Linked
     * objects and list elements are stored the same way. An already stored object is returned as
     * it is.
     */
    synchronized <E extends RealmModel> E copyOrUpdate(E object, Map<Object, RealmModel> done) {
        checkInTransaction();
        @SuppressWarnings("unchecked")
        E stored = (E) upsert(object, done);
        return stored;
    }

    private RealmModel upsert(RealmModel object, Map<Object, RealmModel> done) {
        if (managed.contains(object)) {
            return object;
        }
        RealmModel target = done.get(object);
        if (target != null) {
            return target;
        }
        Table table = table(object.getClass());
        Field pk = table.info.primaryKey;
        Object key = pk == null ? null : key(get(pk, object));
        if (pk != null) {
            target = table.byKey.get(key);
        }
        if (target == null) {
            target = (RealmModel) newInstance(object.getClass());
            table.rows.add(target);
            if (pk != null) {
                table.byKey.put(key, target);
            }
            managed.add(target);
        }
        done.put(object, target);
        for (Field field : table.info.fields.values()) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = upsert((RealmModel) value, done);
            } else if (value instanceof RealmList || (value == null && field.getType() == RealmList.class)) {
                RealmList<Object> list = new RealmList<>();
                if (value != null) {
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmModel ? upsert((RealmModel) element, done) : element);
                    }
                }
                value = list;
            }
            set(field, target, value);
        }
        return target;
    }

    synchronized void delete(RealmModel object) {
        checkInTransaction();
        Table table = tables.get(object.getClass());
        table.rows.remove(object);
        if (table.info.primaryKey != null) {
            table.byKey.remove(key(get(table.info.primaryKey, object)));
        }
        // The Java object stays readable after its removal, unlike a deleted real Realm object,
        // whose field access throws IllegalStateException.
        managed.remove(object);
        // Links to the deleted object become null and list entries holding it are dropped.
        for (Table other : tables.values()) {
            for (RealmModel row : other.rows) {
                for (Field field : other.info.fields.values()) {
                    Object value = get(field, row);
                    if (value == object) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(element -> element == object);
                    }
                }
            }
        }
    }

    synchronized void deleteAll(Class<?> type) {
        checkInTransaction();
        Table table = tables.get(type);
        if (table != null) {
            for (RealmModel row : new ArrayList<>(table.rows)) {
                delete(row);
            }
        }
    }

    synchronized void deleteAll() {
        checkInTransaction();
        tables.clear();
        managed.clear();
    }

    /**
     * deleteRealm: the stored data is dropped, open Realm instances keep working on the now
     * empty store.
     */
    synchronized void clear() {
        // No check for open instances is made, unlike real Realm, whose deleteRealm throws
        // IllegalStateException while any instance of the configuration is still open.
        tables.clear();
        managed.clear();
    }

    // --- helpers

    private Table table(Class<?> type) {
        Table table = tables.get(type);
        if (table == null) {
            table = new Table(info(type));
            tables.put(type, table);
        }
        return table;
    }

    private static Object key(Object value) {
        return value instanceof Number ? (Object) ((Number) value).longValue() : value;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    private static final class Table {
        final ModelInfo info;
        final List<RealmModel> rows = new ArrayList<>();
        final Map<Object, RealmModel> byKey = new HashMap<>();

        Table(ModelInfo info) {
            this.info = info;
        }
    }

    static final class ModelInfo {
        final Class<?> type;
        final Map<String, Field> fields = new LinkedHashMap<>();
        Field primaryKey;

        ModelInfo(Class<?> type) {
            this.type = type;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                }
            }
        }

        /**
         * Like real Realm, a query on a name the class does not have is an error.
         */
        Field field(String name) {
            Field field = fields.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
            }
            return field;
        }
    }
}
