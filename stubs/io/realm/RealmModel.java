// Stand-in for the Realm Java runtime (io.realm, not served by any registry): marker of classes
// the in-memory store can keep.
package io.realm;

public interface RealmModel {
}
