// Stand-in for the Realm Java runtime (io.realm, not served by any registry): a row seen by a
// migration transform. The in-memory store has no old rows to transform, so set() only records
// the value.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {

    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject() {
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }
}
