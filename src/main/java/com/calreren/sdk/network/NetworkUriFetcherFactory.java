/*
 * Lets Coil load images from data URIs. create parses the URI's string form as a DataUri and, when
 * parsing succeeds, returns a NetworkImageFetcher built with the request's context.
 */
package com.calreren.sdk.network;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.calreren.sdk.util.DataUri;
import com.calreren.sdk.util.DataUriCompanion;

public final class NetworkUriFetcherFactory implements coil.fetch.Fetcher.Factory<Uri> {
    @Override
    public final coil.fetch.Fetcher create(Uri data, coil.request.Options options, coil.ImageLoader imageLoader) {
        Uri uri = (Uri) data;
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        DataUriCompanion companion = DataUri.Companion;
        String uriString = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
        companion.getClass();
        DataUri result = DataUriCompanion.parse(uriString);
        if (result != null) {
            return new NetworkImageFetcher(options.getContext(), result);
        }
        // Returning null tells Coil that this factory cannot handle the URI, so other fetchers are
        // tried.
        return null;
    }
}
