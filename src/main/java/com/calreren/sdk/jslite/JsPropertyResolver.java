package com.calreren.sdk.jslite;

/**
 * A resolver used to fetch values from an object.
 */
public interface JsPropertyResolver {
    /**
     * JsMemberLookup passes the script's member token here unchanged.
     */
    Object resolve(String key);
}
