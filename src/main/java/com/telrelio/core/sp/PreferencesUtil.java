package com.telrelio.core.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelio.core.component.application.ApplicationUtil;
import com.telrelio.core.json.ArenaGsonBuilder;

/**
 * One SharedPreferences file. Simple values are kept in their own type (String, Integer, Long,
 * Float, Boolean); objects are kept as JSON.
 * <p>
 * Java, so that getNormalType returns a platform type: Kotlin callers may treat the result as
 * nullable or not.
 */
public class PreferencesUtil {

    private final String mName;
    private SharedPreferences mPreferences;

    private PreferencesUtil(String name) {
        mName = name;
    }

    public static PreferencesUtil newInstance(String name) {
        return new PreferencesUtil(name);
    }

    private SharedPreferences prefs() {
        if (mPreferences == null) {
            mPreferences = ApplicationUtil.getGlobalContext().getSharedPreferences(mName, Context.MODE_PRIVATE);
        }
        return mPreferences;
    }

    /**
     * Stores value under key in its own type; any other object is stored as its toString(). A null
     * value removes the key.
     */
    public void saveParam(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The value stored under key as clazz (String, Integer, Long, Float or Boolean, boxed or
     * primitive); defaultValue when the key is missing or holds another type.
     */
    @SuppressWarnings("unchecked")
    public <T> T getNormalType(String key, Class<T> clazz, T defaultValue) {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        try {
            Object value;
            if (clazz == String.class) {
                value = prefs.getString(key, (String) defaultValue);
            } else if (clazz == Integer.class || clazz == int.class) {
                value = prefs.getInt(key, defaultValue == null ? 0 : (Integer) defaultValue);
            } else if (clazz == Long.class || clazz == long.class) {
                value = prefs.getLong(key, defaultValue == null ? 0L : (Long) defaultValue);
            } else if (clazz == Float.class || clazz == float.class) {
                value = prefs.getFloat(key, defaultValue == null ? 0f : (Float) defaultValue);
            } else if (clazz == Boolean.class || clazz == boolean.class) {
                value = prefs.getBoolean(key, defaultValue != null && (Boolean) defaultValue);
            } else {
                return defaultValue;
            }
            return (T) value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void saveObjectAsJson(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        prefs().edit().putString(key, ArenaGsonBuilder.getGson().toJson(value)).apply();
    }

    /**
     * The object stored under key by saveObjectAsJson; null when missing or not readable as clazz.
     */
    public <T> T getObjectFromJson(String key, Class<T> clazz) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return ArenaGsonBuilder.getGson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }
}
