/*
 * A value action for a text message to a required recipient with an optional body. equals and
 * hashCode cover both fields. A null message adds 0, so Sms with a recipient and no message hashes
 * to the recipient's hash times 31.
 */
package com.calreren.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class Sms extends JGOAction {
    public final String message;
    public final String recipient;

    public Sms(String recipient, String message) {
        super();
        // The recipient must be non-null; the message is stored as given and may be null.
        Intrinsics.checkNotNullParameter(recipient, "recipient");
        this.recipient = recipient;
        this.message = message;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Sms(recipient=");
        sb.append(this.recipient);
        sb.append(", message=");
        return sb.append(this.message).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sms)) {
            return false;
        }
        Sms sms = (Sms) obj;
        if (!Intrinsics.areEqual(this.recipient, sms.recipient) || !Intrinsics.areEqual(this.message, sms.message)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.recipient.hashCode() * 31;
        String str = this.message;
        return hashCode + (str == null ? 0 : str.hashCode());
    }
}
