package com.calreren.sdk.network

/**
 * The outcome of a successful request: the parsed body, or null for an empty one.
 */
class HttpResult(val value: Any?)
