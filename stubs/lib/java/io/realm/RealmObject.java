// Stands in for Realm's Java library (io.realm), whose database core runs only on Android devices:
// a small in-memory store with only the members this app calls.
package io.realm;

/**
 * Base class of the stored model classes.
 */
public abstract class RealmObject implements RealmModel {
}
