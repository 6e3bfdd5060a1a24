/*
 * Static values shared across the app; FontStyle names the asset font that MetaFont loads.
 */
package com.dorletec.audiocompressor;

import android.graphics.Typeface;

public class Helper {
     public static String FontStyle="montserrat_regular.otf";
     public static Typeface txtface;
     public static String package_name="https://play.google.com/store/apps/details?id=com.dorletec.audiocompressor";
}
