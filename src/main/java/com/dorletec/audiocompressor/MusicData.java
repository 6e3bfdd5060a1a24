/*
 * Plain holder for one MediaStore audio row; _Data holds the file path and Duration the length in
 * milliseconds.
 */
package com.dorletec.audiocompressor;

public class MusicData {
    public long Id, Artist_id, Album_id;
    public String Title, Artist, Album, Composer,_Data;
    public int Duration, Track, Year;

    /**
     * Parameter order differs from field order and follows the column order readMusicList passes
     * in.
     */
    public MusicData(long id, String title, String artist, String album, int duration, int track,  long artist_id, long album_id, String _data, int year, String composer) {

        this.Id = id;
        this.Title = title;
        this.Artist = artist;
        this.Album = album;
        this.Duration = duration;
        this.Track = track;
        this.Artist_id = artist_id;
        this.Album_id = album_id;
        this._Data=_data;
        this.Year=year;
        this.Composer=composer;
    }
}
