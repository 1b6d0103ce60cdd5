/*
 * Starts the application: it builds the property from the shared config map under the name "gold"
 * and sets up crash reporting unless the property code is "test". It then hands the property and
 * two observers to the base class init. In the test case both observers are null, so nothing is
 * reported. Any throwable from init is first sent as a fatal error through the error observer,
 * when one exists, and then rethrown.
 */
package com.calreren.app;

import android.content.pm.ApplicationInfo;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Client;
import com.bugsnag.android.Configuration;
import com.calreren.AppConfig;
import com.bugsnag.android.ManifestConfigLoader;
import com.calreren.sdk.infra.ReportedError;
import com.calreren.sdk.property.JGOProperty;
import com.calreren.sdk.util.Observer;

import com.calreren.sdk.infra.AppContext;
import kotlin.collections.SetsKt;
import com.bugsnag.android.EnabledErrorTypes;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class JGOApplication extends com.calreren.sdk.android.JGOApplication {

    @Override // com.calreren.sdk.android.JGOApplication, android.app.Application
    public final void onCreate() {
        Pair pair;
        super.onCreate();
        Map map = AppConfig.config;
        JGOProperty jGOProperty = new JGOProperty("gold", map);
        // areEqual is null-safe, so a missing property code counts as "not test" and reporting is
        // set up.
        boolean areEqual = Intrinsics.areEqual("test", jGOProperty.getPropertyCode().code);
        if (areEqual) {
            pair = new Pair(null, null);
        } else {
            Configuration reporterConfig;
            try {
                // Flag 128 is PackageManager.GET_META_DATA, which fills metaData so the manifest
                // loader can read the reporter's settings.
                ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), 128);
                Intrinsics.checkNotNullExpressionValue(applicationInfo, "packageManager.getApplic…ageManager.GET_META_DATA)");
                reporterConfig = new ManifestConfigLoader().load(applicationInfo.metaData, null);
            } catch (Exception e) {
                // A failed manifest read stops startup here instead of letting the app run without
                // a reporter configuration.
                throw new IllegalStateException("Bugsnag is unable to read config from manifest.", e);
            }
            EnabledErrorTypes settings = reporterConfig.getEnabledErrorTypes();
            // Uncaught exceptions are not reported automatically; init failures are reported
            // explicitly through the error observer in the catch below.
            settings.setUnhandledExceptions(false);
            // Marks com.calreren frames as in-project in reported stack traces.
            reporterConfig.setProjectPackages(SetsKt.setOf("com.calreren"));
            // Start the crash reporter only once; a repeated start just logs a warning.
            synchronized (Bugsnag.lock) {
                // Holding the lock makes the null check and the assignment one step, so two
                // concurrent starts cannot each create a client.
                Client existing = Bugsnag.client;
                if (existing == null) {
                    Bugsnag.client = new Client(this, reporterConfig);
                } else {
                    if (existing == null) {
                        throw new IllegalStateException("You must call Bugsnag.start before any other Bugsnag methods");
                    }
                    existing.logger.w("Multiple Bugsnag.start calls detected. Ignoring.");
                }
            }
            // The client is read again after the lock so that either a newly created or an already
            // existing client is used.
            Client client = Bugsnag.client;
            Intrinsics.checkNotNull(client, "start(...)");
            // Variant 0 is used for both; in ObserverRouter that variant turns SDK breadcrumbs
            // into reporter breadcrumbs on this client.
            pair = new Pair(new ErrorReporter(client, 0, jGOProperty, this), new ObserverRouter(client, 0));
        }
        Observer observer = (Observer) pair.component1();
        Observer observer2 = (Observer) pair.component2();
        try {
            init(new AppContext(jGOProperty, EmptyList.INSTANCE, false), observer, observer2, null, false);
        } catch (Throwable th) {
            if (observer != null) {
                observer.observe(new ReportedError(ReportedError.Severity.FATAL, th));
            }
            // The throwable is rethrown after reporting, so a failed init still aborts startup.
            throw th;
        }
    }
}
