/*
 * Stores and reads single values in the private SharedPreferences file zxvideo_data. The typed
 * accessor is chosen from the runtime type of the value or default passed in. Each call fetches
 * the preferences through AppInfoUtil.getContext(), so that context must be available first. All
 * access goes through static methods, and the singleton instance holds no state.
 */
package com.cyvolio.video.common.util;

import android.content.SharedPreferences;

/**
 * SP存取工具，存取文件：zxvideo_data
 * support string/int/boolean/float/long
 */
public class SpUtil{
    private static SpUtil instance;

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil();
                }
            }
        }
        return instance;
    }

    public static void put( String key, Object value){
        SharedPreferences mShared = AppInfoUtil.getContext().getSharedPreferences("zxvideo_data",0);
        SharedPreferences.Editor editor = mShared.edit();

        // Integer, Boolean, Float and Long get their own typed setter, so get must later be given
        // a default of the same type.
        if( value instanceof String){
            editor.putString(key, (String) value );
        }else if( value instanceof Integer ){
            editor.putInt(key, (Integer) value );
        }else if( value instanceof Boolean ){
            editor.putBoolean(key, (Boolean) value );
        }else if( value instanceof Float ){
            editor.putFloat(key, (Float) value );
        }else if( value instanceof Long ){
            editor.putLong(key, (Long) value );
        }else{
            // Any other type is stored as its toString() text and needs a String default to read
            // back. A null value throws a NullPointerException here.
            editor.putString(key, value.toString());
        }
        // commit writes to disk synchronously and blocks until the write finishes.
        editor.commit();
    }
    //判断键值是否存在
public static boolean contains(String Key){
    SharedPreferences mShared = AppInfoUtil.getContext().getSharedPreferences("zxvideo_data",0);
return  mShared.contains(Key);
}
    /**
     * The default's type picks the getter, so it must match the stored type. For example, get("n",
     * 0) on a key stored as a String makes SharedPreferences throw ClassCastException.
     */
    public static Object get(String key,  Object def_value ){
        SharedPreferences mShared = AppInfoUtil.getContext().getSharedPreferences("zxvideo_data",0);

        if( def_value instanceof String){
            return mShared.getString( key , (String)def_value);
        }else if( def_value instanceof Integer ){
            return mShared.getInt( key, (int) def_value );
        }else if( def_value instanceof Boolean ){
            return mShared.getBoolean( key, (boolean) def_value );
        }else if( def_value instanceof Float ){
            return mShared.getFloat( key, (float) def_value);
        }else if( def_value instanceof Long ){
            return mShared.getLong( key, (long) def_value);
        }else if( def_value == null){
            // A null default reads the key as a String and returns null when the key is absent.
            return  mShared.getString(key, (String) def_value);
        }else{
            // Any other default type, such as Double, returns null without reading the file.
            return null;
        }
    }
}
