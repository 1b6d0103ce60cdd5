/*
 * Serves image bytes already held in a DataUri to Coil. fetch copies the data into an okio Buffer
 * and returns it as an image source tagged with the DataUri's mime type and DataSource.MEMORY,
 * returning directly without suspending.
 */
package com.calreren.sdk.network;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import coil.decode.DataSource;

import com.calreren.sdk.util.DataUri;

import kotlin.coroutines.Continuation;

import okio.Buffer;

public final class NetworkImageFetcher implements coil.fetch.Fetcher {
    public final Context context;
    public final DataUri image;

    public NetworkImageFetcher(Context context, DataUri image) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.image = image;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        Buffer src = new Buffer();
        DataUri image = this.image;
        byte[] bytes = image.data;
        src.write(bytes);
        return new coil.fetch.SourceResult(coil.decode.ImageSources.create(src, this.context), image.mime, DataSource.MEMORY);
    }
}
