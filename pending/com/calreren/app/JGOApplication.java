package com.calreren.app;

import android.content.pm.ApplicationInfo;

import com.bugsnag.android.l_2;
import com.bugsnag.android.o_2;
import com.bugsnag.android.r_2;
import com.calreren.AppConfig;
import com.calreren.sdk.infra.JGOLogger$ReportedError$Severity;
import com.calreren.sdk.infra.ReportedError;
import com.calreren.sdk.property.JGOProperty;
import com.calreren.sdk.util.Observer;

import bootstrap.AppContext;
import collectionutils.CollectionFactory;
import helpers.MathUtils;
import intrinsics.Preconditions2;
import reporting.ReporterConfig;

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
        // Property code "test" turns crash reporting off: both observers stay null and Bugsnag is
        // never started.
        boolean areEqual = Preconditions2.areEqual("test", jGOProperty.getPropertyCode().code);
        if (areEqual) {
            pair = new Pair(null, null);
        } else {
            ReporterConfig reporterConfig;
            try {
                // Flag 128 is GET_META_DATA; without it metaData would be null and no reporter
                // config could be read.
                ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), 128);
                Preconditions2.checkNotNullExpressionValue(applicationInfo, "packageManager.getApplic…ageManager.GET_META_DATA)");
                reporterConfig = MathUtils.fromMetaData(applicationInfo.metaData);
            } catch (Exception e) {
                // Failing to read the manifest stops app start instead of running without crash
                // reporting.
                throw new IllegalStateException("Bugsnag is unable to read config from manifest.", e);
            }
            r_2 settings = (r_2) reporterConfig.target;
            settings.l.c = false;
            // Marks com.calreren frames as in-project in reported stack traces.
            reporterConfig.setProjectPackages(CollectionFactory.setOf("com.calreren"));
            // Start the crash reporter only once; a repeated start just logs a warning.
            synchronized (l_2.a) {
                o_2 existing = l_2.b;
                if (existing == null) {
                    l_2.b = new o_2(this, reporterConfig);
                } else {
                    if (existing == null) {
                        throw new IllegalStateException("You must call Bugsnag.start before any other Bugsnag methods");
                    }
                    existing.o.t("Multiple Bugsnag.start calls detected. Ignoring.");
                }
            }
            o_2 client = l_2.b;
            Preconditions2.checkNotNull(client, "start(...)");
            // The error observer and the breadcrumb router both wrap the same shared client.
            pair = new Pair(new ErrorReporter(client, 0, jGOProperty, this), new ObserverRouter(client, 0));
        }
        Observer observer = (Observer) pair.component1();
        Observer observer2 = (Observer) pair.component2();
        try {
            init(new AppContext(jGOProperty, EmptyList.INSTANCE, false), observer, observer2, null, false);
        } catch (Throwable th) {
            if (observer != null) {
                observer.observe(new ReportedError(JGOLogger$ReportedError$Severity.FATAL, th));
            }
            throw th;
        }
    }
}
