// Stand-in for the Realm Java runtime (io.realm, not served by any registry): field flags of the
// migration API.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
