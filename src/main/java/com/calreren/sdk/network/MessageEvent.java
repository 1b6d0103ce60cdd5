/*
 * Holds a message's data, type and optional last event id as an immutable value compared and
 * hashed field by field.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

public final class MessageEvent {
    public final String data;
    public final String lastEventId;
    public final String type;

    public MessageEvent(String data, String type, String lastEventId) {
        // Only type is null-checked; lastEventId may be null and maps to hash 0.
        Intrinsics.checkNotNull(type, "type");
        this.data = data;
        this.type = type;
        this.lastEventId = lastEventId;
    }

    public int hashCode() {
        // Combines the fields with the usual 31 multiplier: ((data*31)+type)*31 plus the id's
        // hash, or 0 when the id is null.
        int hash = (this.data.hashCode() * 31 + this.type.hashCode()) * 31;
        String lastEventId = this.lastEventId;
        return hash + (lastEventId == null ? 0 : lastEventId.hashCode());
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("JGOMessageEvent(data=");
        builder.append(this.data);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", lastEventId=");
        // toString labels the value JGOMessageEvent rather than using the class name.
        return builder.append(this.lastEventId).append(')').toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageEvent)) {
            return false;
        }
        MessageEvent messageEvent = (MessageEvent) other;
        // All three fields must match; two null lastEventIds count as equal.
        return Intrinsics.areEqual(this.data, messageEvent.data) && Intrinsics.areEqual(this.type, messageEvent.type) && Intrinsics.areEqual(this.lastEventId, messageEvent.lastEventId);
    }
}
