package com.calreren.sdk.network;

import checks.Preconditions2;

import com.calreren.sdk.util.JGOUtils;

import dispatch.Dispatcher;

import kotlin.coroutines.CoroutineContext;
import kotlin.text.Regex;

import storage.FilePath;
import storage.FileStore;
import storage.LocalFileStore;

public final class EagerFileCachePaths {
    public final String basePath;
    public final FileStore fileSystem;
    public final CoroutineContext coroutineContext;

    public EagerFileCachePaths(Dispatcher coroutineContext, String basePath, LocalFileStore fileSystem2) {
        Preconditions2.checkParameterNotNull(coroutineContext, "coroutineContext");
        Preconditions2.checkParameterNotNull(fileSystem2, "fileSystem");
        this.basePath = basePath;
        this.fileSystem = fileSystem2;
        this.coroutineContext = coroutineContext;
    }

    /**
     * Creates the directories on every call, so any path built from the result has an existing
     * parent.
     */
    public final FilePath scopeDirectory(JGOEagerFileCache$Scope scope) {
        Preconditions2.checkParameterNotNull(scope, "scope");
        String separator = FilePath.SEPARATOR;
        FilePath scopeDirectory = coil.a_2.G(this.basePath + "/" + scope.getPath(), false);
        this.fileSystem.createDirectories(scopeDirectory);
        return scopeDirectory;
    }

    /**
     * Builds a file path from the sanitized name plus the URL's extension. With no URL, or no
     * usable path, the file has no extension.
     */
    public final FilePath cacheFile(String name, JGOEagerFileCache$Scope scope, String url) {
        String extension;
        Preconditions2.checkParameterNotNull(name, "name");
        Preconditions2.checkParameterNotNull(scope, "scope");
        if (url != null) {
            String urlPath = JGOUtils.getUrlPath(url);
            if (urlPath == null) {
                extension = null;
            } else {
                Integer dotIndex = kotlin.text.o_2.o2(urlPath, '.', 0, 6);
                // An index of zero or less gives no extension, so a leading dot never counts as
                // one.
                if (!(dotIndex.intValue() > 0)) {
                    dotIndex = null;
                }
                if (dotIndex == null) {
                    extension = null;
                } else {
                    // The substring keeps the dot itself; for example, index 5 in "img/a.png"
                    // gives ".png".
                    String substring = urlPath.substring(dotIndex.intValue());
                    Preconditions2.checkValueNotNull(substring, "this as java.lang.String).substring(startIndex)");
                    extension = substring;
                }
            }
            if (extension == null) {
                extension = "";
            }
        } else {
            extension = "";
        }
        // Every character outside letters, digits, underscore and hyphen becomes "_", so "my
        // file.v2" becomes "my_file_v2". The extension is appended after this step so its dot
        // survives.
        String fileName = new Regex("[^a-zA-Z0-9_\\-]").replace(name, "_") + extension;
        FilePath directory = scopeDirectory(scope);
        return directory.resolve(fileName);
    }
}
