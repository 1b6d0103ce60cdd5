/*
 * Maps a cache scope and an entry name to a file path under basePath, creating the scope's
 * directory when needed. cacheFile cleans up the name, takes a file extension from the URL's path
 * when it can find one, and then calls scopeDirectory for the folder. Every path it returns
 * therefore lies in a directory that has just been created or confirmed.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

import com.calreren.sdk.util.JGOUtils;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.coroutines.CoroutineContext;
import kotlin.text.Regex;

import okio.FileSystem;
import okio.Path;

public final class EagerFileCachePaths {
    public final String basePath;
    public final FileSystem fileSystem;
    public final CoroutineContext coroutineContext;

    public EagerFileCachePaths(CoroutineDispatcher coroutineContext, String basePath, FileSystem fileSystem2) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        Intrinsics.checkNotNullParameter(fileSystem2, "fileSystem");
        this.basePath = basePath;
        this.fileSystem = fileSystem2;
        this.coroutineContext = coroutineContext;
    }

    /**
     * Builds basePath + "/" + the scope's path and creates that directory along with any missing
     * parents before returning it. An IOException from the file system propagates to the caller.
     */
    public final Path scopeDirectory(JGOEagerFileCache.Scope scope) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(scope, "scope");
        String separator = Path.DIRECTORY_SEPARATOR;
        Path scopeDirectory = Path.Companion.get(this.basePath + "/" + scope.getPath(), false);
        this.fileSystem.createDirectories(scopeDirectory);
        return scopeDirectory;
    }

    /**
     * The extension is the URL path's text from its last dot onward, kept only when that dot is
     * past index 0. A null url, a null path or no usable dot gives no extension. Example: name
     * "hero image!" with path "/img/pic.png" gives "hero_image_.png" inside the scope's directory.
     */
    public final Path cacheFile(String name, JGOEagerFileCache.Scope scope, String url) throws java.io.IOException {
        String extension;
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(scope, "scope");
        if (url != null) {
            String urlPath = JGOUtils.getUrlPath(url);
            if (urlPath == null) {
                extension = null;
            } else {
                Integer dotIndex = urlPath.lastIndexOf('.');
                if (!(dotIndex.intValue() > 0)) {
                    dotIndex = null;
                }
                if (dotIndex == null) {
                    extension = null;
                } else {
                    String substring = urlPath.substring(dotIndex.intValue());
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    extension = substring;
                }
            }
            if (extension == null) {
                extension = "";
            }
        } else {
            extension = "";
        }
        // Every character other than a letter, digit, underscore or hyphen becomes "_", so the
        // name cannot add separators or dots. The extension is appended afterwards and keeps its
        // dot.
        String fileName = new Regex("[^a-zA-Z0-9_\\-]").replace(name, "_") + extension;
        Path directory = scopeDirectory(scope);
        return directory.resolve(fileName);
    }
}
