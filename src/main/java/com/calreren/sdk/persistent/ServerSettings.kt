package com.calreren.sdk.persistent

/** The settings a server response may change during a session. */
interface ServerSettings {
    /** Whether the login is remembered (a form submit's "rememberMe"). */
    var rememberMeLogin: Boolean
}
