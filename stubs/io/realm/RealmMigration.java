// Stand-in for the Realm Java runtime (io.realm, not served by any registry): the migration hook.
// The in-memory store starts empty with the current model classes, so it never calls it.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
