// Stand-in for the Realm Java runtime (io.realm, not served by any registry).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
