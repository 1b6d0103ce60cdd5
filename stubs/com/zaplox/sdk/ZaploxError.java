// Stand-in for the Zaplox SDK's error: an error code and the reason a request was refused.
package com.zaplox.sdk;

public final class ZaploxError extends Exception {
    public final String code;

    public ZaploxError(String code, String message) {
        super(message);
        this.code = code;
    }
}
