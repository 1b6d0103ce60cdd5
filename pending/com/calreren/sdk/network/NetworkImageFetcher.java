package com.calreren.sdk.network;

import android.content.Context;

import checks.Preconditions2;

import coil.decode.DataSource;

import com.calreren.sdk.util.DataUri;

import imaging.MathUtils;

import kotlin.coroutines.Continuation;

import storage.ByteBuffer;

/**
 * Serves an image straight from the bytes held in a DataUri.
 */
public final class NetworkImageFetcher implements coil.fetch.g_2 {
    public final Context context;
    public final DataUri image;

    public NetworkImageFetcher(Context context, DataUri image) {
        Preconditions2.checkParameterNotNull(context, "context");
        this.context = context;
        this.image = image;
    }

    @Override
    public final Object a(Continuation continuation) {
        ByteBuffer src = new ByteBuffer();
        DataUri image = this.image;
        byte[] bytes = image.data;
        src.write(bytes);
        // The source is marked MEMORY because the bytes come from the DataUri itself, with no
        // network or disk read.
        return new coil.fetch.l_2(MathUtils.toImageSource(src, this.context), image.mime, DataSource.MEMORY);
    }
}
