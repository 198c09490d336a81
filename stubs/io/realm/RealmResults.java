// Stand-in for the Realm Java runtime (io.realm, not served by any registry): the result of a
// query. It holds the matching stored (live) objects as found when the query ran, and cannot be
// changed through the List methods.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmStore store;
    private final RealmStore.ModelInfo info;
    private final List<E> rows;

    RealmResults(RealmStore store, RealmStore.ModelInfo info, List<E> rows) {
        this.store = store;
        this.info = info;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Returns new results sorted on the field; nulls come first in ascending order.
     */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        java.lang.reflect.Field field = info.field(fieldName);
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, (a, b) -> {
            @SuppressWarnings("unchecked")
            Comparable<Object> x = (Comparable<Object>) RealmStore.get(field, a);
            Object y = RealmStore.get(field, b);
            int result = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
            return sortOrder == Sort.DESCENDING ? -result : result;
        });
        return new RealmResults<>(store, info, sorted);
    }

    public E last() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(rows.size() - 1);
    }

    /**
     * Deletes every object of these results from the Realm; must run inside a write transaction.
     */
    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        synchronized (store) {
            for (E row : rows) {
                store.delete((RealmModel) row);
            }
        }
        rows.clear();
        return true;
    }
}
