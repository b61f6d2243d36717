// Stands in for Realm's Java library (io.realm), whose database core runs only on Android devices:
// a small in-memory store with only the members this app calls.
package io.realm;

/**
 * The field accessors Realm's generator asks of TracksRealmModel, under the name the model
 * imports.
 */
public interface com_musicplayer_ssmusic_models_realmModel_TracksRealmModelRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$data();

    void realmSet$data(String value);

    float realmGet$size();

    void realmSet$size(float value);

    float realmGet$duration();

    void realmSet$duration(float value);

    String realmGet$arctis();

    void realmSet$arctis(String value);

    String realmGet$album();

    void realmSet$album(String value);

    int realmGet$idAlbum();

    void realmSet$idAlbum(int value);

    String realmGet$uriImage();

    void realmSet$uriImage(String value);

    int realmGet$artistId();

    void realmSet$artistId(int value);

    long realmGet$dateAdd();

    void realmSet$dateAdd(long value);

    String realmGet$timeUpdate();

    void realmSet$timeUpdate(String value);

    int realmGet$numberUse();

    void realmSet$numberUse(int value);
}
