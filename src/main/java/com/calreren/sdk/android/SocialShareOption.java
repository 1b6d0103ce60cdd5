/*
 * Pairs a share choice with the action to run for it; the option prints as the choice's label.
 */
package com.calreren.sdk.android;

import kotlin.jvm.functions.Function2;

public final class SocialShareOption {
    public final JGOSocialShareChoice choice;
    public final Function2 action;

    public SocialShareOption(JGOSocialShareChoice choice, Function2 action) {
        this.choice = choice;
        this.action = action;
    }

    @Override
    public final String toString() {
        return choice.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SocialShareOption)) return false;

        SocialShareOption option = (SocialShareOption) other;
        if (choice != option.choice) return false;
        // Equality depends on action.equals, so options with the same choice but different
        // function objects are not equal.
        if (!action.equals(option.action)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash mixes the same two fields that equals compares, so equal options hash alike; a
        // null action throws here and in equals.
        int result = choice.hashCode();
        result = 31 * result + action.hashCode();
        return result;
    }
}
