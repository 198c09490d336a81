// Stand-in for the Realm Java runtime (io.realm, not served by any registry). The stand-in makes
// no proxy subclasses, so no model instance ever implements this; it only lets the models'
// "instanceof RealmObjectProxy" checks compile.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
