// Stand-in for the Zaplox SDK's hotel manager: with no Zaplox hotel service behind it, it knows no reservations and refuses every request about one.
package com.zaplox.sdk;

import java.util.Collections;
import java.util.List;

public final class ZaploxManager {
    public List<String> getReservations() {
        return Collections.emptyList();
    }

    public List<String> findReservation(String reference, String lastName) {
        return Collections.emptyList();
    }

    public void checkIn(String reservationId) throws ZaploxError {
        throw unknown(reservationId);
    }

    public void checkOut(String reservationId) throws ZaploxError {
        throw unknown(reservationId);
    }

    public void refreshReservation(String reservationId) throws ZaploxError {
        throw unknown(reservationId);
    }

    public void unlock(String reservationId, boolean withKey) throws ZaploxError {
        throw unknown(reservationId);
    }

    public String getFolio(String reservationId) throws ZaploxError {
        throw unknown(reservationId);
    }

    private static ZaploxError unknown(String reservationId) {
        return new ZaploxError("RESERVATION_NOT_FOUND", "No reservation " + reservationId);
    }
}
