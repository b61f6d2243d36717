// Stands in for Realm's Java library (io.realm), whose database core runs only on Android devices:
// a small in-memory store with only the members this app calls.
package io.realm;

/**
 * Names a Realm file. Files live in memory for the life of the process, so a schema version never
 * needs a migration, and the modules are not checked: a file takes any model class.
 */
public class RealmConfiguration {
    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder() {
        }

        public Builder modules(Object baseModule) {
            return this;
        }

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
