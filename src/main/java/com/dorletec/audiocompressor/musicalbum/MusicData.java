/*
 * Serializable record of one MediaStore audio row, filled by ListMusicActivity's loader and passed
 * whole in an intent extra to the bitrate screen.
 */
package com.dorletec.audiocompressor.musicalbum;

import java.io.Serializable;

public class MusicData implements Serializable {
    public long Id;
    public String Title;
    public String Artist;
    public String Album;
    public int Duration;
    public int Track;
    public long Artist_id;
    public long Album_id;
    public String _Data;
    public int Year;
    public String Composer;
    public String music_path;
    public String display_name;
    public long duration;
}
