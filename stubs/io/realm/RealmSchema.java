// Stand-in for the Realm Java runtime (io.realm, not served by any registry): the migration
// schema, as a no-op. It only remembers class and field names, so a migration can run against it.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema() {
    }

    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = classes.get(className);
        if (schema == null) {
            schema = create(className);
        }
        return schema;
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }
}
