/*
 * Caches typefaces loaded from the app's assets in a static map keyed by asset path, so each font
 * file is read at most once per process.
 */
package com.dorletec.audiocompressor;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class Fontcache {

    private static HashMap<String,Typeface> fontCache = new HashMap<String , Typeface >();

    public  static Typeface getTypeface(String fontPath ,Context mContext){

        Typeface  tf  = fontCache.get(fontPath);
        if (tf == null){
            try{
                tf = Typeface.createFromAsset(mContext.getAssets() , fontPath);
                fontCache.put(fontPath  ,  tf);

            }catch (Exception e){
                // On failure null is returned and nothing is stored, so a later call tries the
                // load again.
                return null;
            }


        }

        return  tf;
    }

}
