package com.calreren.sdk.network;

import android.net.Uri;

import checks.Preconditions2;

import com.calreren.sdk.util.DataUri;
import com.calreren.sdk.util.DataUriCompanion;

public final class NetworkUriFetcherFactory implements coil.fetch.f_2 {
    @Override
    public final coil.fetch.g_2 a(Object data, coil.request.m_2 options, coil.g_2 imageLoader) {
        // Any data that is not a Uri throws ClassCastException here, before the option checks run.
        Uri uri = (Uri) data;
        Preconditions2.checkParameterNotNull(options, "options");
        Preconditions2.checkParameterNotNull(imageLoader, "imageLoader");
        DataUriCompanion companion = DataUri.Companion;
        String uriString = uri.toString();
        Preconditions2.checkValueNotNull(uriString, "toString(...)");
        companion.getClass();
        DataUri result = DataUriCompanion.parse(uriString);
        // Returns null when the URI string does not parse as a DataUri; a fetcher is built only
        // from a parsed result.
        if (result != null) {
            return new NetworkImageFetcher(options.a, result);
        }
        return null;
    }
}
