// Stand-in for the Realm Java runtime (io.realm, not served by any registry): a query over the
// stored objects of one class. Conditions are ANDed. As in real Realm, a field name the class
// does not have, or a value of the wrong kind for the field, throws IllegalArgumentException.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class RealmQuery<E> {

    private final RealmStore store;
    private final Class<E> type;
    private final RealmStore.ModelInfo info;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    /**
     * No thread check is made here, so a query built or run on any thread works, unlike real
     * Realm, which throws IllegalStateException when a Realm is used from a thread other than the
     * one that opened it.
     */
    RealmQuery(RealmStore store, Class<E> type) {
        this.store = store;
        this.type = type;
        this.info = RealmStore.info(type);
    }

    /**
     * A null value matches objects whose field is null.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = field(fieldName, false, value == null);
        conditions.add(row -> same(RealmStore.get(field, row), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = field(fieldName, true, value == null);
        conditions.add(row -> same(RealmStore.get(field, row), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        Field field = field(fieldName, true, value == null);
        conditions.add(row -> same(RealmStore.get(field, row), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        Field field = field(fieldName, true, value == null);
        conditions.add(row -> !same(RealmStore.get(field, row), value));
        return this;
    }

    /**
     * Case-sensitive substring match.
     */
    public RealmQuery<E> contains(String fieldName, String value) {
        Field field = field(fieldName, false, false);
        conditions.add(row -> {
            Object stored = RealmStore.get(field, row);
            return stored != null && ((String) stored).contains(value);
        });
        return this;
    }

    /**
     * Whole-value match where * stands for any run of characters and ? for one character.
     */
    public RealmQuery<E> like(String fieldName, String value) {
        Field field = field(fieldName, false, false);
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '*') {
                regex.append(".*");
            } else if (c == '?') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        Pattern pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
        conditions.add(row -> {
            Object stored = RealmStore.get(field, row);
            return stored != null && pattern.matcher((String) stored).matches();
        });
        return this;
    }

    /**
     * Like real Realm, an empty array is an error.
     */
    public RealmQuery<E> in(String fieldName, Long[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        Field field = field(fieldName, true, false);
        conditions.add(row -> {
            Object stored = RealmStore.get(field, row);
            for (Long value : values) {
                if (same(stored, value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    /**
     * The results are a snapshot of the matches at this call, while real Realm returns live
     * results that update as the data changes.
     */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        synchronized (store) {
            for (E row : store.rows(type)) {
                if (matches(row)) {
                    matches.add(row);
                }
            }
        }
        return new RealmResults<>(store, info, matches);
    }

    /**
     * Null when nothing matches.
     */
    public E findFirst() {
        synchronized (store) {
            for (E row : store.rows(type)) {
                if (matches(row)) {
                    return row;
                }
            }
        }
        return null;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    private Field field(String fieldName, boolean integer, boolean nullValue) {
        // Only direct field names are found, so a dotted link path naming a field of a linked
        // object throws here, unlike real Realm, which accepts such paths.
        Field field = info.field(fieldName);
        Class<?> t = field.getType();
        boolean ok = integer
                ? t == long.class || t == Long.class || t == int.class || t == Integer.class
                        || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                : t == String.class;
        if (!ok) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of class '" + type.getSimpleName()
                    + "' is not of the queried type.");
        }
        if (nullValue && t.isPrimitive()) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of class '" + type.getSimpleName()
                    + "' is not nullable.");
        }
        return field;
    }

    private static boolean same(Object stored, Object value) {
        if (stored == null || value == null) {
            return stored == value;
        }
        if (stored instanceof Number) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return stored.equals(value);
    }
}
