/*
 * Registers a provider named "AndroidKeyStore" with the JVM's security framework, which supplies
 * an in-memory key store and an AES key generator. Both share one static map from alias to key.
 * Generating a key with a parameter spec stores it under the spec's alias, and the key store
 * reads, lists and deletes entries in that same map. install() must run before the app first asks
 * for this key store. It adds the provider at most once per JVM, so keys stay in the map across
 * tests in the same run until an entry is deleted.
 */
package com.calreren.app;

import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * A software "AndroidKeyStore" for tests: Robolectric has no Android key store, and the app's encrypted
 * settings keep their master key there. Keys live in memory for the test run.
 */
public final class TestKeyStore {
    /**
     * Static so that a key made by any AesKeys instance can be seen by every Store instance the
     * provider creates.
     */
    private static final Map<String, Key> KEYS = new HashMap<>();

    /**
     * Only the static install() is used, so no instances are made.
     */
    private TestKeyStore() {
    }

    public static void install() {
        // A second call returns here, so test classes may each call install() without adding a
        // duplicate provider. An already registered provider of this name is also left in place.
        if (Security.getProvider("AndroidKeyStore") != null) return;
        // The anonymous subclass is needed because this Provider constructor is protected.
        Provider provider = new Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
        };
        // The security framework creates Store by reflection on this class name when asked for the
        // "AndroidKeyStore" key store type, so the class must stay public with a no-argument
        // constructor.
        provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
        provider.put("KeyGenerator.AES", AesKeys.class.getName());
        // addProvider puts the provider last in priority, so an AES lookup that names no provider
        // still finds the platform's own generator first.
        Security.addProvider(provider);
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored. An unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * Creation dates are not kept, so each call returns the current time.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        /**
         * An existing alias is overwritten. The password and chain are dropped.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        /**
         * This iterates the live key set, so adding or removing keys while the enumeration is read
         * makes it fail.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        /**
         * Every entry is a key entry, so this always agrees with engineContainsAlias.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String cert) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Nothing is written: the contents live only in KEYS.
         */
        @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
        /**
         * Loading does nothing, so load(null) succeeds and existing keys in KEYS stay.
         */
        @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
    }

    /** AES keys for a KeyGenParameterSpec, kept under the spec's alias. */
    public static final class AesKeys extends KeyGeneratorSpi {
        /**
         * Stays null unless engineInit gets a parameter spec. Without an alias, a generated key is
         * returned but not stored.
         */
        private String alias;
        /**
         * Used when no size is given: 256 bits makes a 32-byte key.
         */
        private int bits = 256;

        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keysize, SecureRandom random) { bits = keysize; }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // The spec's getKeystoreAlias and getKeySize are found by name, so any spec class
                // with these public methods works. A missing method or a failing call becomes an
                // IllegalArgumentException.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                bits = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override protected SecretKey engineGenerateKey() {
            // Integer division truncates: 256 gives 32 bytes, 128 gives 16, and a size that is not
            // a multiple of 8 loses its remainder.
            byte[] bytes = new byte[bits / 8];
            // A new SecureRandom is used. The one passed to engineInit is ignored.
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // A later getKey for the same alias returns this same object. Generating again under
            // that alias replaces it.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
