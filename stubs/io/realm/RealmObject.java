// Stand-in for the Realm Java runtime (io.realm, not served by any registry): base class of the
// models. It holds no instance fields, because Gson serializes the subclasses.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * Removes this stored object from its Realm and clears the links and list entries that
     * point to it. Must run inside a write transaction.
     */
    public void deleteFromRealm() {
        RealmStore.deleteManaged(this);
    }
}
