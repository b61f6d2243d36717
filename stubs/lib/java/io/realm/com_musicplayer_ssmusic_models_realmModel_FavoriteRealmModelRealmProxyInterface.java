// Stands in for Realm's Java library (io.realm), whose database core runs only on Android devices:
// a small in-memory store with only the members this app calls.
package io.realm;

/**
 * The field accessors Realm's generator asks of FavoriteRealmModel, under the name the model
 * imports.
 */
public interface com_musicplayer_ssmusic_models_realmModel_FavoriteRealmModelRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$type();

    void realmSet$type(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$description();

    void realmSet$description(String value);

    String realmGet$urlImage();

    void realmSet$urlImage(String value);
}
