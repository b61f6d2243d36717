/*
 * Opens three separate Realm database files and reads or writes favorites, play history and the
 * play queue in them. Each opener builds a fresh configuration on every call. History and queue
 * share the track model module but live in different files, so their rows never mix. The write
 * helpers take an already opened Realm from the caller and never close it, so closing stays with
 * the caller. All configurations use schema version zero and delete the file when a migration
 * would be needed, so stored data is discarded rather than migrated after a model change.
 */
package com.alrivan.edgeplayer.s9music.s9plus.realm;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Favorite;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.realmModel.FavoriteModel;
import com.alrivan.edgeplayer.s9music.s9plus.models.realmModel.FavoriteRealmModel;
import com.alrivan.edgeplayer.s9music.s9plus.models.realmModel.TrackModel;
import com.alrivan.edgeplayer.s9music.s9plus.models.realmModel.TracksRealmModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

public class RealmController {

    public static Realm getSoundsRealm() {
        RealmConfiguration myConfig = new RealmConfiguration.Builder()
                .modules(new TrackModel())
                .name("audio_history.realm")
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();
        // Realm.getInstance returns a reference-counted instance for the current thread, so each
        // call needs a matching close.
        return Realm.getInstance(myConfig);
    }

    public static Realm getListQueueRealm() {
        RealmConfiguration myConfig = new RealmConfiguration.Builder()
                .modules(new TrackModel())
                .name("audio_queue.realm")
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();
        return Realm.getInstance(myConfig);
    }

    //realm Favorite
    public static Realm getListFavorite() {
        // Uses FavoriteModel, so this file holds only favorite rows and stays apart from the two
        // track files.
        RealmConfiguration myConfig = new RealmConfiguration.Builder()
                .modules(new FavoriteModel())
                .name("list_favorite.realm")
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();
        return Realm.getInstance(myConfig);
    }

    /**
     * Insert a FavoriteRealmModel into the favorite realm
     */
    public static void insertFavorite(Realm realm, Favorite audioHistory) {
        FavoriteRealmModel audioHistoryObjectRealm = new FavoriteRealmModel(audioHistory);

        // Begin and commit are manual here, so the caller's Realm must not already be in a
        // transaction, or beginTransaction throws.
        realm.beginTransaction();
        realm.insertOrUpdate(audioHistoryObjectRealm);
        realm.commitTransaction();
    }

    public static boolean checkIsFavorite(Realm realm, int id) {
        RealmResults<FavoriteRealmModel> dataLst = realm.where(FavoriteRealmModel.class)
                .equalTo("id", id).findAll();
        // Any matching row counts, even if there are several; an unknown id gives false.
        if (dataLst.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void deleteFavorite(Realm realm, int id) {
        realm.executeTransaction(transactionRealm -> {
            RealmResults<FavoriteRealmModel> dataLst = transactionRealm.where(FavoriteRealmModel.class)
                    .equalTo("id", id).findAll();
            // Removes only the first row with this id; when nothing matches, nothing is deleted.
            dataLst.deleteFirstFromRealm();
        });
    }
    //realm Favorite

    /**
     * Increment the track's use count and insert it as a TracksRealmModel
     */
    public static void insertAudioHistory(Realm realmAudio, Tracks audio) {
        // The caller's Tracks is changed before it is copied, so the caller also sees the new
        // count: numberUse 3 becomes 4 both in the object and in the stored row.
        audio.setNumberUse(audio.getNumberUse() + 1);
        TracksRealmModel audioHistoryObjectRealm = new TracksRealmModel(audio);

        realmAudio.beginTransaction();
        realmAudio.insertOrUpdate(audioHistoryObjectRealm);
        realmAudio.commitTransaction();
    }

    /**
     * Delete audios History
     */
    public static void deleteAudioHistory(Realm realm, TracksRealmModel trackDeleted) {
        realm.executeTransaction(transactionRealm -> {
            RealmResults<TracksRealmModel> dataLst = transactionRealm.where(TracksRealmModel.class)
                    .equalTo("data", trackDeleted.getData()).findAll();
            dataLst.deleteFirstFromRealm();
        });
    }

    /**
     * Replace all entries in the realm with the given tracks
     */
    public static void updateAllListQueue(Realm realm, List<Tracks> lstTracks) {
        // deleteAll empties every model class in this Realm file, not only tracks, so an empty
        // list leaves the queue empty.
        realm.executeTransaction(transactionRealm -> transactionRealm.deleteAll());
        for (Tracks obj : lstTracks) {
            // Each track is stored as it is, in its own transaction: queueing a track is no play,
            // so its use count stays.
            realm.executeTransaction(transactionRealm -> transactionRealm.insertOrUpdate(new TracksRealmModel(obj)));
        }

    }


}
