/*
 * Reads and writes typed settings in one SharedPreferences file, keyed by JGOSettingKey.getKey().
 * PLAYER_ID and SESSION_KEY are stored AES-encrypted through JGOUtils, with the MD5 hex of the
 * package name as key and a random 32-byte salt kept in Base64 under SALT in the same file; the
 * constructor loads or creates that salt. putAll applies a map of SettingValue subtypes in one
 * commit, with null values removing keys, and the getters all read through getValue.
 */
package com.calreren.sdk.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.calreren.sdk.persistent.FloatValue;
import com.calreren.sdk.persistent.JGOSettingKey;
import com.calreren.sdk.persistent.SettingValue;
import com.calreren.sdk.persistent.SettingsEditor;
import com.calreren.sdk.util.JGOUtils;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class SharedPreferencesSettings implements SettingsEditor {
    /**
     * Keys whose string values are encrypted on write and decrypted on read.
     */
    public static final Set encryptedKeys = kotlin.collections.SetsKt.setOf(
            new JGOSettingKey[]{JGOSettingKey.PLAYER_ID, JGOSettingKey.SESSION_KEY});

    public static final SharedPreferencesSettingsCompanion Companion = new SharedPreferencesSettingsCompanion();
    public final byte[] salt;

    public final Context context;
    public final SharedPreferences preferences;

    public SharedPreferencesSettings(Application context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.preferences = sharedPreferences;

        JGOSettingKey saltKey = JGOSettingKey.SALT;
        String saltStr = sharedPreferences.getString(saltKey.getKey(), null);

        // Decoded with the same NO_WRAP flag used when writing; a malformed stored string makes
        // decode throw IllegalArgumentException.
        byte[] salt = saltStr != null ? Base64.decode(saltStr, Base64.NO_WRAP) : null;

        if (salt == null) {
            salt = new byte[32];
            new SecureRandom().nextBytes(salt);
            String newSaltString = Base64.encodeToString(salt, Base64.NO_WRAP);

            // commit() writes synchronously, so the salt is on disk before any value is encrypted
            // with it.
            sharedPreferences.edit().putString(saltKey.getKey(), newSaltString).commit();

            // Values encrypted with a previous salt can no longer be read, so clear them.
            Map settings = new LinkedHashMap();
            for (Object key : encryptedKeys) {
                JGOSettingKey key2 = (JGOSettingKey) key;
                // Only keys that currently hold a value get an entry; SettingValue(null) makes
                // putAll remove them.
                if (getString(key2) != null) {
                    settings.put(key2, new SettingValue(null));
                }
            }
            putAll(settings);
        }
        this.salt = salt;
    }

    /**
     * Yields null, not false, for an absent key or one holding another type, because getValue
     * checks contains first and catches ClassCastException; the defaults passed by these getters
     * are never returned.
     */
    public final Boolean getBoolean(JGOSettingKey key) {
        return (Boolean) getValue((p, k, d) -> ((SharedPreferences) p).getBoolean((String) k, (Boolean) d),
                key.getKey(), Boolean.FALSE);
    }

    public final Float getFloat(JGOSettingKey key) {
        return (Float) getValue((p, k, d) -> ((SharedPreferences) p).getFloat((String) k, (Float) d),
                key.getKey(), Float.NaN);
    }

    public final Integer getInt(JGOSettingKey key) {
        return (Integer) getValue((p, k, d) -> ((SharedPreferences) p).getInt((String) k, (Integer) d),
                key.getKey(), 0);
    }

    public final Long getLong(JGOSettingKey key) {
        return (Long) getValue((p, k, d) -> ((SharedPreferences) p).getLong((String) k, (Long) d),
                key.getKey(), 0L);
    }

    public final String getString(JGOSettingKey key) {
        kotlin.jvm.functions.Function3 item = (p, k, d) -> ((SharedPreferences) p).getString((String) k, (String) d);
        String ret = (String) getValue(item, key.getKey(), null);
        // Non-encrypted keys return the raw value; for encrypted keys a blank value gives null and
        // a failed decryption gives an empty string.
        if (ret != null) {
            if (encryptedKeys.contains(key)) {
                if (!kotlin.text.StringsKt.isBlank(ret)) {
                    String packageName = this.context.getPackageName();
                    // The AES key is the MD5 hex of the package name, the same derivation putAll
                    // uses, so reading needs the same package name and salt as writing.
                    String key2 = JGOUtils.md5Hex(packageName);
                    byte[] salt = this.salt;
                    String str2 = "";
                    try {
                        str2 = JGOUtils.decryptAes(key2, ret, salt);
                    } catch (Exception e) {
                    }
                    ret = str2;
                } else {
                    ret = null;
                }
            }
        }
        return ret;
    }

    /**
     * All entries go through one editor committed at the end; a null value removes the key.
     */
    public final void putAll(Map map) {
        SharedPreferences.Editor edit = this.preferences.edit();
        for (Object element : map.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            JGOSettingKey key = (JGOSettingKey) entry.getKey();
            SettingValue settingValue = (SettingValue) entry
                    .getValue();
            if (settingValue instanceof com.calreren.sdk.persistent.BooleanValue) {
                com.calreren.sdk.persistent.BooleanValue setting = (com.calreren.sdk.persistent.BooleanValue) settingValue;
                if (setting.value == null) {
                    edit.remove(key.getKey());
                } else {
                    edit.putBoolean(key.getKey(), setting.value);
                }
            } else if (settingValue instanceof com.calreren.sdk.persistent.IntValue) {
                com.calreren.sdk.persistent.IntValue setting = (com.calreren.sdk.persistent.IntValue) settingValue;
                if (setting.value == null) {
                    edit.remove(key.getKey());
                } else {
                    edit.putInt(key.getKey(), setting.value);
                }
            } else if (settingValue instanceof com.calreren.sdk.persistent.LongValue) {
                com.calreren.sdk.persistent.LongValue setting = (com.calreren.sdk.persistent.LongValue) settingValue;
                if (setting.value == null) {
                    edit.remove(key.getKey());
                } else {
                    edit.putLong(key.getKey(), setting.value);
                }
            } else {
                String str = "";
                // Exact class comparison: subclasses of SettingValue fall through to the
                // FloatValue test.
                if (settingValue.getClass() == SettingValue.class) {
                    SettingValue setting = (SettingValue) settingValue;
                    if (setting.value == null) {
                        edit.remove(key.getKey());
                    } else {
                        if (encryptedKeys.contains(key)) {
                            String key2 = key.getKey();
                            String value;
                            // An empty string becomes putString(key, null), which
                            // SharedPreferences treats as a remove.
                            if (setting.value == null || setting.value.length() == 0) {
                                value = null;
                            } else {
                                String packageName = this.context.getPackageName();
                                String key3 = JGOUtils.md5Hex(packageName);
                                byte[] salt = this.salt;
                                try {
                                    // If encryption throws, str stays empty and "" is stored,
                                    // which getString later reads as blank and returns null.
                                    str = JGOUtils.encryptAes(key3, setting.value, salt);
                                } catch (Exception e) {
                                }
                                value = str;
                            }
                            edit.putString(key2, value);
                        } else {
                            edit.putString(key.getKey(), setting.value);
                        }
                    }
                } else if (settingValue instanceof FloatValue) {
                    FloatValue setting = (FloatValue) settingValue;
                    if (setting.value == null) {
                        edit.remove(key.getKey());
                    } else {
                        edit.putFloat(key.getKey(), setting.value);
                    }
                } else {
                    // Thrown before commit, so no entry of this map is written.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        edit.commit();
    }

    /**
     * Returns null when the key is absent or the reader throws ClassCastException for a value of
     * another type; other exceptions propagate.
     */
    public final Object getValue(kotlin.jvm.functions.Function3 reader, String key, Object defaultValue) {
        SharedPreferences preferences = this.preferences;
        if (preferences.contains(key)) {
            try {
                return reader.invoke(preferences, key, defaultValue);
            } catch (ClassCastException ignoredException) {
            }
        }
        return null;
    }
}
