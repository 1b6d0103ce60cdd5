package com.calreren.sdk.infra

/** Logs a debug [message] under [tag]; [loggingTags] are not used by this logger. */
fun Logger3.log(tag: String, loggingTags: Collection<String>?, message: () -> Any?) =
    debug(tag, null, message)
