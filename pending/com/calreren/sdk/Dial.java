package com.calreren.sdk;

import intrinsics.Preconditions2;

/**
 * Dial action compared by tel alone; hashCode uses the same field, so equal instances hash
 * equally.
 */
public final class Dial extends JGOAction {
    public final String tel;

    public Dial(String tel) {
        super();
        this.tel = tel;
    }

    public final String toString() {
        return android.support.v4.media.b_2.q(new StringBuilder("Dial(tel="), this.tel, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dial)) {
            return false;
        }
        return Preconditions2.areEqual(this.tel, ((Dial) obj).tel);
    }

    public final int hashCode() {
        return this.tel.hashCode();
    }
}
