/*
 * An "up to N milliseconds" value with equality by millis alone. hashCode is the number itself, so
 * UpToMillis(250) hashes to 250 and prints as "UpTo(millis=250)".
 */
package com.calreren.sdk.ui;

public final class UpToMillis extends timing.MathUtils {
    public final int millis;

    public UpToMillis(int millis) {
        this.millis = millis;
    }
    
    @Override
    public String toString() {
        return new StringBuilder("UpTo(millis=").append(this.millis).append(')').toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UpToMillis)) {
            return false;
        }
        if (this.millis != ((UpToMillis)object).millis) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return millis;
    }
}
