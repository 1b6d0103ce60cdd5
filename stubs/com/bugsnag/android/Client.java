// Stand-in for the Bugsnag Android crash reporter (com.bugsnag.android), which no registry here serves.
package com.bugsnag.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The running reporter. Nothing is sent anywhere: the events it is given and the breadcrumbs left
 * with it are kept in memory, where getEvents() and getBreadcrumbs() read them.
 */
public class Client {
    public final Logger logger = msg -> Log.w("Bugsnag", msg);
    private final Configuration config;
    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private final List<Breadcrumb> breadcrumbs = Collections.synchronizedList(new ArrayList<>());

    public Client(Context androidContext, Configuration configuration) {
        this.config = configuration;
    }

    public Configuration getConfig() {
        return config;
    }

    public void leaveBreadcrumb(String message, Map<String, ?> metadata, BreadcrumbType type) {
        breadcrumbs.add(new Breadcrumb(message, type, metadata));
    }

    /** Runs onError on a new event; the event is kept unless the callback returns false. */
    public void notify(Throwable exception, OnErrorCallback onError) {
        Event event = new Event(exception);
        if (onError == null || onError.onError(event)) {
            events.add(event);
        }
    }

    public List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public List<Breadcrumb> getBreadcrumbs() {
        return new ArrayList<>(breadcrumbs);
    }
}
