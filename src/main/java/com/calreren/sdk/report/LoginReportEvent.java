/*
 * Login analytics event whose method is always "Form". Because every instance holds the same
 * method, any two instances are equal and all of them share one hash code.
 */
package com.calreren.sdk.report;

public final class LoginReportEvent implements ActionInstance {
    public final String method;

    public LoginReportEvent() {
        this.method = "Form";
    }

    @Override
    public final String toString() {
        return "Login(method=" + method + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoginReportEvent)) {
            return false;
        } else {
            LoginReportEvent that = (LoginReportEvent) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(method, that.method)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Always "Form".hashCode(), since method never varies.
        return method.hashCode();
    }
}
