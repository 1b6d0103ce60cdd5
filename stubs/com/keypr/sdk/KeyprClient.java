// Stand-in for the Keypr SDK's client: with no Keypr hotel service behind it, every check-in and check-out is refused.
package com.keypr.sdk;

public final class KeyprClient {
    public void checkIn(String reservationId) throws KeyprException {
        throw new KeyprException("check-in refused: no Keypr service");
    }

    public void checkOut(String reservationId) throws KeyprException {
        throw new KeyprException("check-out refused: no Keypr service");
    }
}
