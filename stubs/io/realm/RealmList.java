// Stand-in for the Realm Java runtime (io.realm, not served by any registry): the list type of
// model fields. Unmanaged it is a plain mutable list; the store keeps its own RealmList per
// stored object. The public no-arg constructor lets Gson build it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final transient List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        items.add(location, object);
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public E remove(int location) {
        return items.remove(location);
    }
}
