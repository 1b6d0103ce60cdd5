package com.calreren.sdk.ui;

/**
 * Defines no equals override, so collections match keys by identity.
 */
public final class ResourceKey
{
    public final String key;

    public ResourceKey(final String key)
    {
        this.key = key;
    }
}
