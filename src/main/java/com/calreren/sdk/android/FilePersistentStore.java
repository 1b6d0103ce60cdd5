/*
 * Stores maps as Java-serialized files in the app's private files directory, one file per property
 * code and property name. readMap builds the path, moves an old file that has no code prefix into
 * place, prefers a leftover .bak copy, and then deserializes. writeMap serializes through an
 * AtomicFile and moves any .new file over the base name. The delete methods remove a main file
 * together with its sibling files. I/O failures are raised as JGOPersistentStore.IOException.
 */
package com.calreren.sdk.android;

import android.app.Application;

import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.persistent.JGOPersistentStore;
import com.calreren.sdk.persistent.PersistentMapStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

import com.calreren.sdk.property.PropertyCode;

public final class FilePersistentStore implements PersistentMapStore {
    public final Application application;
    public final Logger3 errorReporter;

    public FilePersistentStore(Application application, Logger3 errorReporter) {
        this.application = application;
        this.errorReporter = errorReporter;
    }

    /**
     * Deletes the main, .new and .bak files of one map, built for the fixed property name
     * "unused_variables"; File.delete returns false instead of throwing when a file is absent.
     */
    public final void deleteProperty(PropertyCode propertyCode) {
        File v1File = new File(buildFilePath(propertyCode, "unused_variables"));
        File v2File = new File(v1File.getPath() + ".new");
        File backupFile = new File(v1File.getPath() + ".bak");
        v1File.delete();
        v2File.delete();
        backupFile.delete();
    }

    // Deletes the stored files for the given key under every property code
    public final void deleteFilesForKey(String key) {
        File filesDir = application.getFilesDir();
        // File.list returns null when the directory cannot be listed, and the loop then throws
        // NullPointerException.
        String[] files = filesDir.list();
        for (String file : files) {
            // This is a case-sensitive substring test, so for key "user" the names "ABC-user.ser",
            // "ABC-user.ser.bak" and "ABC-user.ser.new" all match.
            if (StringsKt.contains(file, "-" + key + ".ser", false)
                    || StringsKt.contains(file, "-" + key + ".ser.bak", false)) {
                new File(filesDir, file).delete();
            }
        }
    }

    /**
     * Gives "<filesDir>/<code>-<property>.ser" using the code's toString, e.g.
     * ".../ABC-fences.ser"; the read, write and delete paths all use it, so it must stay in step
     * with the pattern in deleteFilesForKey.
     */
    public final String buildFilePath(PropertyCode propertyCode, String property) {
        return new StringBuilder().append(application.getFilesDir()).append('/').append(propertyCode).append('-')
                .append(property).append(".ser").toString();
    }

    /**
     * Returns null when neither the prefixed file nor the old file exists; a file holding a
     * non-Map object throws ClassCastException.
     */
    public final Map readMap(PropertyCode propertyCode, String property) throws ClassNotFoundException {
        try {
            File file = new File(buildFilePath(propertyCode, property));
            if (!file.exists()) {
                // Old files had no property-code prefix, so one found here is renamed to the
                // prefixed name and later reads find it directly.
                File legacyFile = new File(application.getFilesDir().toString() + "/" + property + ".ser");
                if (!legacyFile.exists()) {
                    return null;
                }
                // If the rename fails it is only logged; reading a still-missing file then throws
                // FileNotFoundException, which is wrapped below, unless a .bak copy is moved in
                // first.
                if (!legacyFile.renameTo(file)) {
                    Logger3.logError(errorReporter,
                            new RuntimeException("Couldn't rename legacy file: " + legacyFile.getPath() + " -> "
                            + file.getPath()));
                }
            }
            File newFile = new File(file.getPath() + ".new");
            File backupFile = new File(file.getPath() + ".bak");
            // A .bak copy is taken as the good version and replaces the main file before the read.
            if (backupFile.exists()) {
                backupFile.renameTo(file);
            }
            // A .new file next to an existing main file is deleted, so the main file wins over a
            // half-finished write.
            if (newFile.exists() && file.exists() && !newFile.delete()) {
                Objects.toString(newFile);
            }
            // try-with-resources closes both streams even if readObject fails;
            // ClassNotFoundException passes out unwrapped, as the method declares.
            try (FileInputStream stream = new FileInputStream(file);
                    ObjectInputStream input = new ObjectInputStream(stream)) {
                return (Map) input.readObject();
            }
        } catch (IOException e) {
            throw new JGOPersistentStore.IOException(e);
        }
    }

    /**
     * The name uses the fixed property "fences", so readMap(code, "fences") reads back what this
     * writes.
     */
    public final void writeMap(PropertyCode propertyCode, Map map) {
        try {
            androidx.core.util.AtomicFile file =
                    new androidx.core.util.AtomicFile(new File(buildFilePath(propertyCode, "fences")));
            FileOutputStream stream = file.startWrite();
            try {
                ObjectOutputStream output = new ObjectOutputStream(stream);
                output.writeObject(map);
                output.flush();
            } catch (Exception e) {
                file.failWrite(stream);
                // Precise rethrow: the try body throws only IOException or unchecked exceptions,
                // so e reaches the catches below with its real type.
                throw e;
            }
            try {
                // The sync pushes the bytes to disk before the rename; errors from sync and close
                // are ignored.
                stream.getFD().sync();
            } catch (IOException e) {
            }
            try {
                stream.close();
            } catch (IOException e) {
            }
            // If no .new file exists, renameTo returns false and nothing is moved.
            new File(file.getBaseFile().getPath() + ".new").renameTo(file.getBaseFile());
        } catch (NotSerializableException e) {
            // NotSerializableException, raised by a value that cannot be serialized, is passed on
            // unchanged instead of being wrapped; the throw keyword is only there for the
            // compiler, because sneakyThrow never returns.
            throw sneakyThrow(e);
        } catch (IOException e) {
            throw new JGOPersistentStore.IOException(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception object is thrown; callers infer T as
        // RuntimeException and need no throws clause.
        throw (T) thrown;
    }
}
