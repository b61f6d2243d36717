// Stands in for Realm's Java library (io.realm), whose database core runs only on Android devices:
// a small in-memory store with only the members this app calls.
package io.realm;

/**
 * Marks a class whose instances can be stored in a Realm.
 */
public interface RealmModel {
}
