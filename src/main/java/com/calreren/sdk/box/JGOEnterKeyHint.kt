package com.calreren.sdk.box

/** The action the keyboard's enter key of a text field shows. */
public enum class JGOEnterKeyHint {
    NONE,
    GO,
    SEND,
    SEARCH,
}
