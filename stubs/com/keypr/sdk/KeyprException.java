// Stand-in for the Keypr SDK's error: the reason a request was refused.
package com.keypr.sdk;

public final class KeyprException extends Exception {
    public KeyprException(String message) {
        super(message);
    }
}
