/*
 * A value action holding an email to compose: a recipient, a subject and a message body. equals
 * compares all three with null-safe checks. hashCode folds them in the same order.
 */
package com.calreren.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class Email extends JGOAction {
    public final String mailMessage;
    public final String mailSubject;
    public final String mailto;

    /**
     * No null checks are made; all three values are stored as given.
     */
    public Email(String mailto, String mailSubject, String mailMessage) {
        super();
        this.mailto = mailto;
        this.mailSubject = mailSubject;
        this.mailMessage = mailMessage;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Email(mailto=");
        sb.append(this.mailto);
        sb.append(", mailSubject=");
        sb.append(this.mailSubject);
        sb.append(", mailMessage=");
        return sb.append(this.mailMessage).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Email)) {
            return false;
        }
        Email email = (Email) obj;
        if (!Intrinsics.areEqual(this.mailto, email.mailto) || !Intrinsics.areEqual(this.mailSubject, email.mailSubject) || !Intrinsics.areEqual(this.mailMessage, email.mailMessage)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The subject and message count as 0 when null. So an email with neither hashes to
        // mailto.hashCode() * 961, since it is multiplied by 31 twice.
        int hashCode = this.mailto.hashCode() * 31;
        String str = this.mailSubject;
        int i2 = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.mailMessage;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode2 + i2;
    }
}
