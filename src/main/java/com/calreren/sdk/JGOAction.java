package com.calreren.sdk;

/**
 * Common base of the platform action values (Dial, Email, Sms, OpenUri, MapLocation,
 * AddToCalendar, Download) that are handed to the platform to launch. Holds no state.
 */
public abstract class JGOAction {
}
