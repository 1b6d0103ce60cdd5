package com.calreren.sdk.persistent;

public final class JGOPersistentStore {
    private JGOPersistentStore() {
    }

    /**
     * A read or write of a saved store failed; the cause is the underlying I/O error.
     */
    public static final class IOException extends RuntimeException {
        public IOException(Throwable cause) {
            super(cause);
        }
    }
}
