/*
 * Builds a log line naming the URI parameter keys, comma-separated, leaving their values out.
 */
package com.calreren.sdk.box

private class FormUriParamsLogMessage(private val uriSchemeData: Map<String, String>) :
    () -> String by { "Including URI params in submit: ${uriSchemeData.keys.joinToString()}" }
