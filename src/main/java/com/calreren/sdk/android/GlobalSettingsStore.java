/*
 * Opens the JGOGlobalSettings preferences: on API 23 and above an EncryptedSharedPreferences file
 * named "secure-JGOGlobalSettings", keyed by an AES256-GCM master key, that receives a copy of the
 * plain file's contents through JGOUtils.copyPreferences on every construction; below API 23, the
 * plain file itself.
 */
package com.calreren.sdk.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.calreren.sdk.util.JGOUtils;

public final class GlobalSettingsStore {
    private static final String NAME = "JGOGlobalSettings";
    public static final GlobalSettingsStoreCompanion Companion = new GlobalSettingsStoreCompanion();
    /**
     * 58 characters: lowercase letters, uppercase letters except H, I, O and Q, then digits.
     */
    public static final char[] alphabet;

    public final SharedPreferences preferences;

    static {
        char[] toCharArray = "abcdefghijklmnopqrstuvwxyzABCDEFGJKLMNPRSTUVWXYZ0123456789".toCharArray();
        alphabet = toCharArray;
    }

    public GlobalSettingsStore(Application appContext) {
        SharedPreferences prefs;
        // EncryptedSharedPreferences needs the API 23 Android Keystore, so older devices keep the
        // unencrypted file.
        if (Build.VERSION.SDK_INT < 23) {
            prefs = null;
        } else {
            try {
            prefs = EncryptedSharedPreferences.create("secure-" + NAME,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), appContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (java.security.GeneralSecurityException | java.io.IOException e) {
                // sneakyThrow always throws; the throw keyword here only satisfies the compiler's
                // flow check.
                throw GlobalSettingsStore.<RuntimeException>sneakyThrow(e);
            }
        }
        if (prefs != null) {
            // Move the existing plain settings into the encrypted store.
            SharedPreferences plain = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
            JGOUtils.copyPreferences(plain, prefs);
        } else {
            prefs = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        preferences = prefs;
    }

    // Rethrows a key-store or file error unchanged; the constructor declares no checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the checked exception leaves as is.
        throw (T) thrown;
    }
}
