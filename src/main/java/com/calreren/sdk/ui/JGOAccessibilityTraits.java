/*
 * Pairs an optional text label with a required role, and has value equality over both. A null
 * label is allowed: it hashes as 0 and equals only another null label. For example, with a null
 * label and the role BUTTON, hashCode is 0 * 31 + BUTTON.hashCode().
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;

public final class JGOAccessibilityTraits {

    public final String label;
    public final JGOAccessibilityTraits$Role role;

    public JGOAccessibilityTraits(String label, JGOAccessibilityTraits$Role role) {
        Intrinsics.checkNotNullParameter(role, "role");
        this.label = label;
        this.role = role;
    }

    @Override
    public int hashCode() {
        String label = this.label;
        int result = label != null ? label.hashCode() : 0;
        result = result * 31 + this.role.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JGOAccessibilityTraits)) {
            return false;
        } else {
            JGOAccessibilityTraits that = (JGOAccessibilityTraits)other;
            if (!Intrinsics.areEqual(this.label, that.label)) {
                return false;
            } else {
                // Roles are enum constants, so comparing them by identity is enough.
                return this.role == that.role;
            }
        }
    }
    
    @Override
    public String toString() {
        return "JGOAccessibilityTraits(label=" + this.label + ", role=" + this.role + ")";
    }
}
