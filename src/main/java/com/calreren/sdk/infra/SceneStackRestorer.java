/*
 * Restores the saved scene stack when the app starts and empties it when app data is cleared. The
 * saved value comes from the host's persistence. It is decoded either as a JSON array of stack
 * items or as a plain-text list of scene and content ids. The result replaces the host's stack
 * while the host's lock is held, and a missing or empty saved value yields an empty stack.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.android.MutexLock;
import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.LaunchUriParams;
import com.calreren.sdk.box.params.NavStackEntry;
import com.calreren.sdk.parsers.JsonParser;
import com.calreren.sdk.persistent.PersistentSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class SceneStackRestorer extends BaseLifecycleListener {

    @NotNull
    public final JGOAppSceneStack host;

    public SceneStackRestorer(@NotNull JGOAppSceneStack host) {
        this.host = host;
    }

    @Override
    public final void onAppStarted() {
        PersistentSettings persistence = (PersistentSettings) host.persistence;
        persistence.ensureLoaded();
        String json = persistence.getSavedSceneStack();
        List<JGOSceneStackItem> stack;
        // A value starting with [ is taken as JSON; the check is case-sensitive. Anything else,
        // including null, goes to the plain-text branch.
        if (json != null && StringsKt.startsWith(json, "[", false)) {
            kotlinx.serialization.KSerializer serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(JGOSceneStackItem.Companion.serializer());
            // Errors thrown while decoding are not caught here, and the host's stack is then left
            // as it was.
            stack = (List) JsonParser.format.decodeFromString(serializer, json);
        } else {
            // Plain-text format: entries separated by "::::", each entry "sceneId,contentId"
            ArrayList<NavStackEntry> entries = new ArrayList<>();
            if (json != null && json.length() != 0) {
                // The split has no limit, so trailing empty parts survive, for example
                // "a::::b::::" gives ["a","b",""]. The backward scan finds the last non-empty
                // part, index 1 here, and passes 2 to take. If every part is empty, keptParts stays
                // empty.
                List<String> parts = new Regex("::::").split(json, 0);
                List keptParts = EmptyList.INSTANCE;
                ListIterator<String> partIterator = parts.listIterator(parts.size());
                while (partIterator.hasPrevious()) {
                    if (partIterator.previous().length() != 0) {
                        keptParts = CollectionsKt.take(parts, partIterator.nextIndex() + 1);
                        break;
                    }
                }
                String[] items = (String[]) ((Collection) keptParts).toArray(new String[0]);
                if (items.length != 0) {
                    for (String item : items) {
                        List<String> fields = new Regex(",").split(item, 0);
                        List keptFields = EmptyList.INSTANCE;
                        ListIterator<String> fieldIterator = fields.listIterator(fields.size());
                        while (fieldIterator.hasPrevious()) {
                            // This trims trailing empty fields the same way as the parts above:
                            // home, splits to [home, ""] and keeps [home].
                            if (fieldIterator.previous().length() != 0) {
                                keptFields = CollectionsKt.take(fields, fieldIterator.nextIndex() + 1);
                                break;
                            }
                        }
                        String[] values = (String[]) ((Collection) keptFields).toArray(new String[0]);
                        ContentId contentId;
                        // The second field becomes the content id unless it is missing or is the
                        // marker [JGONULL]. So home,c7 gives content c7, while home and
                        // home,[JGONULL] give null.
                        if (values.length > 1 && !Objects.equals(values[1], "[JGONULL]")) {
                            contentId = new ContentId(values[1]);
                        } else {
                            contentId = null;
                        }
                        // The last two LaunchUriParams arguments are always null for restored
                        // entries.
                        entries.add(new LaunchUriParams(new SceneId(values[0]), contentId, null, null));
                    }
                }
            }
            // entries is a Collection, so the capacity is its size and the default 10 is not used.
            stack = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
            for (NavStackEntry entry : entries) {
                stack.add(new JGOSceneStackItem(entry));
            }
        }
        MutexLock lock = host.lock;
        // setStack runs under the host's lock, which is released in finally even if setStack
        // throws.
        lock.lock();
        try {
            host.setStack(stack);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onClearAppData() {
        MutexLock lock = host.lock;
        lock.lock();
        try {
            host.setStack(EmptyList.INSTANCE);
        } finally {
            lock.unlock();
        }
    }
}
