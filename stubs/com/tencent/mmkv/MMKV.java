// Stand-in for the MMKV key-value store, whose native library can't load on the JVM host (Robolectric):
// each store id is a properties file below the root folder, written through on every change. See README.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class MMKV {
    private static String defaultRoot;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Sets the default root folder below the app's files folder and returns it. */
    public static String initialize(Context context) {
        defaultRoot = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        return defaultRoot;
    }

    public static void setLogLevel(MMKVLogLevel level) {
    }

    /**
     * The store named [mmapID] below [rootPath] (the default root when null; below the default root
     * when relative); one instance per file.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, String rootPath) {
        if (defaultRoot == null) throw new IllegalStateException("MMKV is not initialized");
        File root = rootPath == null ? new File(defaultRoot) : new File(rootPath).isAbsolute() ? new File(rootPath) : new File(defaultRoot, rootPath);
        File file = new File(root, mmapID);
        return instances.computeIfAbsent(file.getAbsolutePath(), path -> new MMKV(file));
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) values.remove(key);
        else values.setProperty(key, value);
        return save();
    }

    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    public synchronized String[] allKeys() {
        return values.isEmpty() ? null : values.stringPropertyNames().toArray(new String[0]);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private boolean save() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
