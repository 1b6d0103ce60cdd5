/*
 * Converts a cause type to its wire name and returns "unknown" when the map has no entry, which
 * includes a null cause type.
 */
package com.calreren.sdk.actiondata;

public final class CauseTypeMapper {
    public static String toWireName(JGOCauseType causeType) {
        String name = JGOCauseType.sCauseTypeMappings.get(causeType);
        return name == null ? "unknown" : name;
    }
}
