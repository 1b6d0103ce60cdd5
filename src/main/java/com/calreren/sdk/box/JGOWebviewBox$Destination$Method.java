package com.calreren.sdk.box;

/**
 * How a web view box asks for its page: a plain GET, or a POST that sends the box's post data.
 */
public enum JGOWebviewBox$Destination$Method {
    GET,
    POST
}
