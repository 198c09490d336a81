// Stand-in for the Realm Java runtime (io.realm, not served by any registry): one class of the
// migration schema, as a no-op that keeps field names so hasField answers.
package io.realm;

import java.util.HashSet;
import java.util.Set;

public class RealmObjectSchema {

    private final String className;
    private final Set<String> fields = new HashSet<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        fields.add(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        fields.add(fieldName);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(fieldName);
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.contains(fieldName);
    }

    /**
     * There are no stored rows of the old schema, so the function is never applied.
     */
    public RealmObjectSchema transform(Function function) {
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
