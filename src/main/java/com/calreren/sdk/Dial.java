/*
 * A value action carrying a phone number to dial. Equality and hash come from the tel string
 * alone, and toString prints it as Dial(tel=...).
 */
package com.calreren.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class Dial extends JGOAction {
    public final String tel;

    public Dial(String tel) {
        super();
        this.tel = tel;
    }

    public final String toString() {
        return new StringBuilder("Dial(tel=").append(this.tel).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dial)) {
            return false;
        }
        return Intrinsics.areEqual(this.tel, ((Dial) obj).tel);
    }

    public final int hashCode() {
        return this.tel.hashCode();
    }
}
