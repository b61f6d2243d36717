/*
 * Realm module that lists only FavoriteRealmModel, limiting a schema built from it to that class.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.realmModel;

import io.realm.annotations.RealmModule;

@RealmModule(classes = FavoriteRealmModel.class)
public class FavoriteModel {
}
