/*
 * Shared string keys, request codes and ids for the app. BaseActivity uses AUDIO as the mode for
 * MusicProvider album and artist lookups, and OPEN_ALBUM_DETAIL and OPEN_ARTIST_DETAIL as intent
 * extra keys for the chosen Album or Artist. It also passes MY_PERMISSIONS_REQUEST_STORAGE with
 * its storage request and matches it in the result callback. The rest are list ids and sort or
 * query mode keys.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils;

public class GloballConstance {
  public static final String TRANSITION = "transitionImg";
  public static final String LIST_ADDED = "list added";
  public static final String HISTORY = "history";
  public static final String FAVORITE = "favorite";
  public static final String SEARCH = "search";
  /**
   * Sent with the storage permission request and switched on when the answer comes back, so both
   * sides must keep using this same constant.
   */
  public static final int MY_PERMISSIONS_REQUEST_STORAGE = 1;

  public static final String AUDIO = "audio";
  public static final String FOLDER = "folder";
  public static final String ARTIST = "artist";
  public static final String ALBUM = "album";

  public static final String OPEN_ARTIST_DETAIL = "open artist detail";
  public static final String OPEN_ALBUM_DETAIL = "open genre and album detail";
  public static final String OPEN_PLAYLIST_DETAIL = "open playlist detail";

  public static final String PLAY_LIST = "play list";

  public static final int ID_LIST_LAST_ADDED = -1111;
  public static final int ID_LIST_HISTORY = -2222;
  public static final int ID_TOP_SONGS = -3333;
  public static final int ID_LIST_FOLDER = -4444;


  public static final String GET_ALL = "get all";
  public static final String SORT_DATE_ADD = "sort date add";
  public static final String SORT_ASC = "sort asc";
  public static final String SORT_NAME = "sort name";
  public static final String SORT_DURATION = "sort duration";
  public static final String SORT_ARTIST = "sort artist";
  public static final String SORT_COUNT_AUDIO = "sort count audio";
  public static final String SORT_ALBUM = "sort album";
  public static final String SORT_COUNT_ALBUM = "sort count album";
}
