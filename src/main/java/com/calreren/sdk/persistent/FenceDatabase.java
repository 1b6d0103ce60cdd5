package com.calreren.sdk.persistent;

/**
 * Where the fences of each property are kept between launches.
 */
public interface FenceDatabase {
}
