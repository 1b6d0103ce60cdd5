package com.calreren.app;

import com.bugsnag.android.Client;
import com.bugsnag.android.Severity;
import com.calreren.sdk.infra.ReportedError;
import com.calreren.sdk.property.JGOProperty;
import com.calreren.sdk.util.Observer;

/**
 * Sends each ReportedError to the crash reporter's client. The event gets the error's severity
 * (FATAL and ERROR as ERROR, WARNING as WARNING, CONTENT as INFO) and the app metadata that
 * BugsnagEventEnricher adds. Variant 0 is the only kind the app builds.
 */
public final class ErrorReporter implements Observer {
    public final Client client;
    public final int variant;
    public final JGOProperty property;
    public final JGOApplication application;

    public ErrorReporter(Client client, int variant, JGOProperty property, JGOApplication application) {
        this.client = client;
        this.variant = variant;
        this.property = property;
        this.application = application;
    }

    @Override // com.calreren.sdk.util.Observer
    public final void observe(Object data) {
        ReportedError error = (ReportedError) data;
        Severity severity;
        switch (error.severity) {
            case WARNING:
                severity = Severity.WARNING;
                break;
            case CONTENT:
                severity = Severity.INFO;
                break;
            default:
                severity = Severity.ERROR;
                break;
        }
        this.client.notify(error.throwable, new BugsnagEventEnricher(severity, this.property, this.application));
    }
}
