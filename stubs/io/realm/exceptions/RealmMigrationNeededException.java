// Stand-in for the Realm Java runtime (io.realm, not served by any registry). The in-memory store
// has no file on disk, so it never needs a migration and never throws this.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String path, String detailMessage) {
        super(detailMessage);
    }
}
