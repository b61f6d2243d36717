package com.alrivan.edgeplayer.s9music.s9plus.models.realmModel;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_musicplayer_ssmusic_models_realmModel_TracksRealmModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored copy of a Tracks; id is the primary key, so each stored track needs a distinct one.
 */
public class TracksRealmModel extends RealmObject
        implements com_musicplayer_ssmusic_models_realmModel_TracksRealmModelRealmProxyInterface {
    @PrimaryKey
    private int id;
    private String title;
    private String data;
    /**
     * size and duration are float, so whole numbers above 16,777,216 lose precision; 16,777,217 is
     * stored as 16,777,216.
     */
    private float size;
    private float duration;
    private String arctis;
    private String album;
    private int idAlbum;
    private String uriImage;
    private int artistId;
    private long dateAdd;
    private String timeUpdate;
    private int numberUse;

    /**
     * Realm needs a public no-argument constructor to create instances when loading objects.
     */
    public TracksRealmModel() {
        // Only Realm's proxy subclass gets the managed context here; objects made with new stay
        // unmanaged until copied into a Realm.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies every field, numberUse and dateAdd included, so the row mirrors the Tracks at this
     * moment; later changes to that Tracks are not carried over.
     */
    public TracksRealmModel(Tracks tracksModel) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Must follow the context injection, since on a managed proxy each realmSet$ writes to the
        // database.
        realmSet$id(tracksModel.getId());
        realmSet$title(tracksModel.getTitle());
        realmSet$data(tracksModel.getData());
        realmSet$size(tracksModel.getSize());
        realmSet$duration(tracksModel.getDuration());
        realmSet$arctis(tracksModel.getArctis());
        realmSet$album(tracksModel.getAlbum());
        realmSet$idAlbum(tracksModel.getIdAlbum());
        realmSet$uriImage(tracksModel.getUriImage());
        realmSet$artistId(tracksModel.getArtistId());
        realmSet$dateAdd(tracksModel.getDateAdd());
        realmSet$timeUpdate(tracksModel.getTimeUpdate());
        realmSet$numberUse(tracksModel.getNumberUse());
    }

    /**
     * Getters and setters route through realmGet$/realmSet$ rather than the fields, because a
     * managed proxy overrides those to read and write the database; the fields are only live on
     * unmanaged copies.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getData() {
        return realmGet$data();
    }

    public void setData(String data) {
        realmSet$data(data);
    }

    public float getSize() {
        return realmGet$size();
    }

    public void setSize(float size) {
        realmSet$size(size);
    }

    public float getDuration() {
        return realmGet$duration();
    }

    public void setDuration(float duration) {
        realmSet$duration(duration);
    }

    public String getArctis() {
        return realmGet$arctis();
    }

    public void setArctis(String arctis) {
        realmSet$arctis(arctis);
    }

    public String getAlbum() {
        return realmGet$album();
    }

    public void setAlbum(String album) {
        realmSet$album(album);
    }

    public int getIdAlbum() {
        return realmGet$idAlbum();
    }

    public void setIdAlbum(int idAlbum) {
        realmSet$idAlbum(idAlbum);
    }

    public String getUriImage() {
        return realmGet$uriImage();
    }

    public void setUriImage(String uriImage) {
        realmSet$uriImage(uriImage);
    }

    public int getArtistId() {
        return realmGet$artistId();
    }

    public void setArtistId(int artistId) {
        realmSet$artistId(artistId);
    }

    public long getDateAdd() {
        return realmGet$dateAdd();
    }

    public void setDateAdd(long dateAdd) {
        realmSet$dateAdd(dateAdd);
    }

    public String getTimeUpdate() {
        return realmGet$timeUpdate();
    }

    public void setTimeUpdate(String timeUpdate) {
        realmSet$timeUpdate(timeUpdate);
    }

    public int getNumberUse() {
        return realmGet$numberUse();
    }

    public void setNumberUse(int numberUse) {
        realmSet$numberUse(numberUse);
    }

    /**
     * These plain accessors serve unmanaged instances; on a managed object the proxy's overrides
     * take their place.
     */
    @Override
    public String realmGet$album() {
        return album;
    }

    @Override
    public String realmGet$arctis() {
        return arctis;
    }

    @Override
    public int realmGet$artistId() {
        return artistId;
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public long realmGet$dateAdd() {
        return dateAdd;
    }

    @Override
    public float realmGet$duration() {
        return duration;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$idAlbum() {
        return idAlbum;
    }

    @Override
    public int realmGet$numberUse() {
        return numberUse;
    }

    @Override
    public float realmGet$size() {
        return size;
    }

    @Override
    public String realmGet$timeUpdate() {
        return timeUpdate;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$uriImage() {
        return uriImage;
    }

    @Override
    public void realmSet$album(String album) {
        this.album = album;
    }

    @Override
    public void realmSet$arctis(String arctis) {
        this.arctis = arctis;
    }

    @Override
    public void realmSet$artistId(int artistId) {
        this.artistId = artistId;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    @Override
    public void realmSet$dateAdd(long dateAdd) {
        this.dateAdd = dateAdd;
    }

    @Override
    public void realmSet$duration(float duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$idAlbum(int idAlbum) {
        this.idAlbum = idAlbum;
    }

    @Override
    public void realmSet$numberUse(int numberUse) {
        this.numberUse = numberUse;
    }

    @Override
    public void realmSet$size(float size) {
        this.size = size;
    }

    @Override
    public void realmSet$timeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$uriImage(String uriImage) {
        this.uriImage = uriImage;
    }
}
