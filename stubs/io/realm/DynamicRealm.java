// Stand-in for the Realm Java runtime (io.realm, not served by any registry): the untyped Realm a
// migration works on. Only the schema is offered, and it is a no-op (see RealmSchema).
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
