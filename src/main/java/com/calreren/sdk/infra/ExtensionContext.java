/*
 * Collects thirty-three collaborators into one value object with public final fields, covering
 * platform and logging, networking, persistence, formatting, dialogs and crash reporting. The
 * constructor only stores references, in the same order as the fields, and does no work of its
 * own. Every field except inspector is annotated non-null. toString, hashCode and equals each walk
 * all the fields in declaration order, so two contexts are equal only when every collaborator
 * compares equal.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.box.GlobalBox;
import com.calreren.sdk.box.PlatformScopedLookup;
import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.inspector.InspectorService;
import com.calreren.sdk.location.beacons.BeaconStore;
import com.calreren.sdk.monitor.JGOVariableMonitor;
import com.calreren.sdk.network.FencesDownloader;
import com.calreren.sdk.network.FileDownloader;
import com.calreren.sdk.network.NetworkHeaders;
import com.calreren.sdk.network.NetworkQueue;
import com.calreren.sdk.parsers.JsonParser;
import com.calreren.sdk.persistent.PersistentGlobalSettings;
import com.calreren.sdk.persistent.PersistentSettings;
import com.calreren.sdk.platform.JGOTargetPlatform;
import com.calreren.sdk.property.JGOPropertyManager;
import com.calreren.sdk.report.CrashReporter;
import com.calreren.sdk.report.ReportLogger;
import com.calreren.sdk.ui.Dialogs;
import com.calreren.sdk.ui.tasks.TaskExecutor;
import com.calreren.sdk.util.IdGenerator;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * A new collaborator needs a field, a constructor parameter and an assignment, plus matching
 * entries in toString, hashCode and equals. Adding it to hashCode but leaving it out of equals
 * would break the rule that equal objects share a hash.
 */
public final class ExtensionContext {

    @NotNull
    public final Platform platform;

    /**
     * The only field that equals compares by reference instead of by equals().
     */
    @NotNull
    public final JGOTargetPlatform target;

    @NotNull
    public final Logger3 logger;

    @NotNull
    public final ObserverHolder lifecycleEvents;

    @NotNull
    public final VariableRepository variableRepository;

    /**
     * Declared as PermissionPromptSource while the constructor takes a ConfigProvider, so a
     * ConfigProvider must be assignable to this type for the assignment to compile.
     */
    @NotNull
    public final PermissionPromptSource permissionPrompts;

    @NotNull
    public final AppPermissions appPermissions;

    /**
     * Declared as SystemSettings while the constructor accepts a JGOAndroidSystemSettings, which
     * therefore has to be a SystemSettings.
     */
    @NotNull
    public final SystemSettings systemSettings;

    @NotNull
    public final AppInteractionState interactionState;

    @NotNull
    public final NetworkQueue networkQueue;

    @NotNull
    public final NetworkHeaders networkHeaders;

    @NotNull
    public final FileDownloader http;

    @NotNull
    public final AppSession session;

    @NotNull
    public final PersistentSettings deviceSettings;

    @NotNull
    public final ReportLogger report;

    @NotNull
    public final JGOPropertyManager propertyManager;

    @NotNull
    public final TaskExecutor executor;

    @NotNull
    public final JGOVariableMonitor variableMonitor;

    @NotNull
    public final JsonParser json;

    @NotNull
    public final BeaconStore beaconRepository;

    @NotNull
    public final GlobalBox sceneGlobals;

    @NotNull
    public final IdGenerator typeConverter;

    /**
     * Declared as the TextFormatter interface while the constructor parameter is a
     * JGOInfraContext, so that class must implement TextFormatter. Code reading this field sees
     * only the formatter methods.
     */
    @NotNull
    public final TextFormatter localization;

    @NotNull
    public final ContextProvider localeSettings;

    @NotNull
    public final TimeSource timeSource;

    @NotNull
    public final IsoDateParser timeParser;

    @NotNull
    public final Dialogs dialogs;

    @NotNull
    public final FencesDownloader fencesDownloader;

    /**
     * Distinct from sceneGlobals: this is a PlatformScopedLookup rather than a GlobalBox.
     */
    @NotNull
    public final PlatformScopedLookup globals;

    @NotNull
    public final CrashReporter analytics;

    /**
     * The one nullable collaborator, so a context may be built without it. hashCode and equals
     * both go through Objects, so a null here is handled.
     */
    @Nullable
    public final InspectorService inspector;

    @NotNull
    public final PushManager preview;

    /**
     * A PersistentGlobalSettings, separate from deviceSettings, which is a PersistentSettings; the
     * two are stored and compared independently.
     */
    @NotNull
    public final PersistentGlobalSettings globalSettings;
    /**
     * Parameters are positional and match the field order one to one. Three of them arrive as a
     * more specific type than their field.
     */
    public ExtensionContext(@NotNull Platform platform, @NotNull JGOTargetPlatform target, @NotNull Logger3 logger, @NotNull ObserverHolder lifecycleEvents, @NotNull VariableRepository variableRepository, @NotNull ConfigProvider permissionPrompts, @NotNull AppPermissions appPermissions, @NotNull JGOAndroidSystemSettings systemSettings, @NotNull AppInteractionState interactionState, @NotNull NetworkQueue networkQueue, @NotNull NetworkHeaders networkHeaders, @NotNull FileDownloader http, @NotNull AppSession session, @NotNull PersistentSettings deviceSettings, @NotNull ReportLogger report, @NotNull JGOPropertyManager propertyManager, @NotNull TaskExecutor executor, @NotNull JGOVariableMonitor variableMonitor, @NotNull JsonParser json, @NotNull BeaconStore beaconRepository, @NotNull GlobalBox sceneGlobals, @NotNull IdGenerator typeConverter, @NotNull JGOInfraContext localization, @NotNull ContextProvider localeSettings, @NotNull TimeSource timeSource, @NotNull IsoDateParser timeParser, @NotNull Dialogs dialogs, @NotNull FencesDownloader fencesDownloader, @NotNull PlatformScopedLookup globals, @NotNull CrashReporter analytics, @Nullable InspectorService inspector, @NotNull PushManager preview, @NotNull PersistentGlobalSettings globalSettings) {
        // Each reference is stored as is, without checks. No assignment reads another field, so
        // their order carries no dependency.
        this.platform = platform;
        this.target = target;
        this.logger = logger;
        this.lifecycleEvents = lifecycleEvents;
        this.variableRepository = variableRepository;
        this.permissionPrompts = permissionPrompts;
        this.appPermissions = appPermissions;
        this.systemSettings = systemSettings;
        this.interactionState = interactionState;
        this.networkQueue = networkQueue;
        this.networkHeaders = networkHeaders;
        this.http = http;
        this.session = session;
        this.deviceSettings = deviceSettings;
        this.report = report;
        this.propertyManager = propertyManager;
        this.executor = executor;
        this.variableMonitor = variableMonitor;
        this.json = json;
        this.beaconRepository = beaconRepository;
        this.sceneGlobals = sceneGlobals;
        this.typeConverter = typeConverter;
        this.localization = localization;
        this.localeSettings = localeSettings;
        this.timeSource = timeSource;
        this.timeParser = timeParser;
        this.dialogs = dialogs;
        this.fencesDownloader = fencesDownloader;
        this.globals = globals;
        this.analytics = analytics;
        this.inspector = inspector;
        this.preview = preview;
        this.globalSettings = globalSettings;
    }

    @NotNull
    public String toString() {
        // Lists every field in declaration order after the JGOExtensionContext prefix, calling
        // toString on each collaborator. The output is only as informative as those objects make
        // it, and an absent inspector prints as null.
        return "JGOExtensionContext(" + "platform=" + this.platform + ", target=" + this.target + ", logger=" + this.logger + ", lifecycleEvents=" + this.lifecycleEvents + ", variableRepository=" + this.variableRepository + ", permissionPrompts=" + this.permissionPrompts + ", appPermissions=" + this.appPermissions + ", systemSettings=" + this.systemSettings + ", interactionState=" + this.interactionState + ", networkQueue=" + this.networkQueue + ", networkHeaders=" + this.networkHeaders + ", http=" + this.http + ", session=" + this.session + ", deviceSettings=" + this.deviceSettings + ", report=" + this.report + ", propertyManager=" + this.propertyManager + ", executor=" + this.executor + ", variableMonitor=" + this.variableMonitor + ", json=" + this.json + ", beaconRepository=" + this.beaconRepository + ", sceneGlobals=" + this.sceneGlobals + ", typeConverter=" + this.typeConverter + ", localization=" + this.localization + ", localeSettings=" + this.localeSettings + ", timeSource=" + this.timeSource + ", timeParser=" + this.timeParser + ", dialogs=" + this.dialogs + ", fencesDownloader=" + this.fencesDownloader + ", globals=" + this.globals + ", analytics=" + this.analytics + ", inspector=" + this.inspector + ", preview=" + this.preview + ", globalSettings=" + this.globalSettings + ')';
    }

    public int hashCode() {
        // Folds the 33 field hashes in declaration order with multiplier 31, letting int overflow
        // wrap. With the first three hashing to 1, 2 and 3, the running value is (1*31+2)*31+3 =
        // 1026 before the fourth is folded in. The result depends on each collaborator's own
        // hashCode, so it stays stable only while those do.
        int result = platform.hashCode();
        result = result * 31 + target.hashCode();
        result = result * 31 + logger.hashCode();
        result = result * 31 + lifecycleEvents.hashCode();
        result = result * 31 + variableRepository.hashCode();
        result = result * 31 + permissionPrompts.hashCode();
        result = result * 31 + appPermissions.hashCode();
        result = result * 31 + systemSettings.hashCode();
        result = result * 31 + interactionState.hashCode();
        result = result * 31 + networkQueue.hashCode();
        result = result * 31 + networkHeaders.hashCode();
        result = result * 31 + http.hashCode();
        result = result * 31 + session.hashCode();
        result = result * 31 + deviceSettings.hashCode();
        result = result * 31 + report.hashCode();
        result = result * 31 + propertyManager.hashCode();
        result = result * 31 + executor.hashCode();
        result = result * 31 + variableMonitor.hashCode();
        result = result * 31 + json.hashCode();
        result = result * 31 + beaconRepository.hashCode();
        result = result * 31 + sceneGlobals.hashCode();
        result = result * 31 + typeConverter.hashCode();
        result = result * 31 + localization.hashCode();
        result = result * 31 + localeSettings.hashCode();
        result = result * 31 + timeSource.hashCode();
        result = result * 31 + timeParser.hashCode();
        result = result * 31 + dialogs.hashCode();
        result = result * 31 + fencesDownloader.hashCode();
        result = result * 31 + globals.hashCode();
        result = result * 31 + analytics.hashCode();
        // Objects.hashCode adds 0 for a null inspector, where a direct hashCode call would throw
        // NullPointerException.
        result = result * 31 + Objects.hashCode(inspector);
        result = result * 31 + preview.hashCode();
        result = result * 31 + globalSettings.hashCode();
        // Equal contexts get equal hashes because equals checks exactly the same 33 fields.
        return result;
    }

    public boolean equals(@Nullable Object other) {
        // The identity check skips the 33 comparisons, and the instanceof test rejects null and
        // other types.
        if (this == other) return true;
        if (!(other instanceof ExtensionContext)) return false;
        ExtensionContext extensionContext = (ExtensionContext) other;
        // Each of these fields goes through Objects.equals, which calls the collaborator's own
        // equals. Collaborators that keep identity equality make two contexts equal only when they
        // share the same instances.
        if (!Objects.equals(this.platform, extensionContext.platform)) return false;
        // Compared with != rather than Objects.equals, so only the same target instance matches.
        if (this.target != extensionContext.target) return false;
        if (!Objects.equals(this.logger, extensionContext.logger)) return false;
        if (!Objects.equals(this.lifecycleEvents, extensionContext.lifecycleEvents)) return false;
        if (!Objects.equals(this.variableRepository, extensionContext.variableRepository)) return false;
        if (!Objects.equals(this.permissionPrompts, extensionContext.permissionPrompts)) return false;
        if (!Objects.equals(this.appPermissions, extensionContext.appPermissions)) return false;
        if (!Objects.equals(this.systemSettings, extensionContext.systemSettings)) return false;
        if (!Objects.equals(this.interactionState, extensionContext.interactionState)) return false;
        if (!Objects.equals(this.networkQueue, extensionContext.networkQueue)) return false;
        if (!Objects.equals(this.networkHeaders, extensionContext.networkHeaders)) return false;
        if (!Objects.equals(this.http, extensionContext.http)) return false;
        if (!Objects.equals(this.session, extensionContext.session)) return false;
        if (!Objects.equals(this.deviceSettings, extensionContext.deviceSettings)) return false;
        if (!Objects.equals(this.report, extensionContext.report)) return false;
        if (!Objects.equals(this.propertyManager, extensionContext.propertyManager)) return false;
        if (!Objects.equals(this.executor, extensionContext.executor)) return false;
        if (!Objects.equals(this.variableMonitor, extensionContext.variableMonitor)) return false;
        if (!Objects.equals(this.json, extensionContext.json)) return false;
        if (!Objects.equals(this.beaconRepository, extensionContext.beaconRepository)) return false;
        if (!Objects.equals(this.sceneGlobals, extensionContext.sceneGlobals)) return false;
        if (!Objects.equals(this.typeConverter, extensionContext.typeConverter)) return false;
        if (!Objects.equals(this.localization, extensionContext.localization)) return false;
        if (!Objects.equals(this.localeSettings, extensionContext.localeSettings)) return false;
        if (!Objects.equals(this.timeSource, extensionContext.timeSource)) return false;
        if (!Objects.equals(this.timeParser, extensionContext.timeParser)) return false;
        if (!Objects.equals(this.dialogs, extensionContext.dialogs)) return false;
        if (!Objects.equals(this.fencesDownloader, extensionContext.fencesDownloader)) return false;
        if (!Objects.equals(this.globals, extensionContext.globals)) return false;
        if (!Objects.equals(this.analytics, extensionContext.analytics)) return false;
        // Objects.equals treats two null inspectors as equal, and a null against a non-null as
        // unequal.
        if (!Objects.equals(this.inspector, extensionContext.inspector)) return false;
        if (!Objects.equals(this.preview, extensionContext.preview)) return false;
        if (!Objects.equals(this.globalSettings, extensionContext.globalSettings)) return false;
        // Reached only when all 33 fields matched.
        return true;
    }
}
