/*
 * Gathers the services an action may use into one object passed to ActionPerformer.perform, so
 * each action reads what it needs from public fields instead of taking separate arguments. The
 * constructor copies its arguments into final fields once. The only field assigned later is
 * viewUpdater, which runUITasks reads to push attribute changes from boxes onto their views.
 * Actions in this package read the context directly: MarkContentReadAction uses variableMonitor,
 * SseAction uses logger and httpClient, and CrashAction ignores it.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.SdkCore;
import com.calreren.sdk.assets.Assets;
import com.calreren.sdk.assets.PlatformAssets;
import com.calreren.sdk.box.BoxFactory;
import com.calreren.sdk.box.FormSubmitter;
import com.calreren.sdk.box.StoreLinks;
import com.calreren.sdk.box.ValueBoxProvider;
import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.infra.ActionHandler;
import com.calreren.sdk.infra.ActivityInteractor;
import com.calreren.sdk.infra.AppContextHolder;
import com.calreren.sdk.infra.AppPermissions;
import com.calreren.sdk.infra.AppSession;
import com.calreren.sdk.infra.ContextProvider;
import com.calreren.sdk.infra.JGOActionQueue;
import com.calreren.sdk.infra.JsBridge;
import com.calreren.sdk.infra.LaunchUriSource;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.PermissionPromptSource;
import com.calreren.sdk.infra.RuntimeState;
import com.calreren.sdk.infra.SceneRoot;
import com.calreren.sdk.infra.SystemSettings;
import com.calreren.sdk.infra.TextFormatter;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.monitor.JGOVariableMonitor;
import com.calreren.sdk.monitor.SceneExpirationMonitor;
import com.calreren.sdk.network.EventSourceMonitor;
import com.calreren.sdk.network.FileDownloader;
import com.calreren.sdk.network.JGOEagerFileCache;
import com.calreren.sdk.network.JGOSceneDownloader;
import com.calreren.sdk.network.NetworkQueue;
import com.calreren.sdk.parsers.JsonParser;
import com.calreren.sdk.persistent.JGOSceneRepository;
import com.calreren.sdk.persistent.ServerSettings;
import com.calreren.sdk.persistent.PersistentSettings;
import com.calreren.sdk.property.JGOPropertyManager;
import com.calreren.sdk.report.CrashReporter;
import com.calreren.sdk.report.ReportLogger;
import com.calreren.sdk.span.SpanContext;
import com.calreren.sdk.ui.ActiveBoxTracker;
import com.calreren.sdk.ui.Dialogs;
import com.calreren.sdk.ui.OverlayManager;
import com.calreren.sdk.ui.TraySceneController;
import com.calreren.sdk.ui.tasks.JGOIncludedSceneRenderer;
import com.calreren.sdk.ui.tasks.JGOTrayRenderer;
import com.calreren.sdk.ui.tasks.JGORootSceneRenderer;
import com.calreren.sdk.ui.tasks.TaskExecutor;
import com.calreren.sdk.util.IdGenerator;

/**
 * Dependencies available to actions while they are performed.
 */
public final class ActionContext {
    /**
     * Every field from here to analytics is public and final and is set once by the constructor,
     * so callers read services directly with no getters, and no reference can be swapped after the
     * context is built.
     */
    public final ActivityInteractor appDelegate;
    public final Logger3 logger;
    public final TimeSource timeSource;
    public final TextFormatter locale;
    public final ContextProvider localeSettings;
    public final JGOPropertyManager propertyManager;
    public final AppSession session;
    public final JGOActionQueue actionQueue;
    public final VariableRepository variableRepository;
    public final RuntimeState sdkEvents;
    public final ActionHandler sceneStack;
    public final OverlayManager loading;
    public final ActiveBoxTracker brightness;
    public final Dialogs dialogs;
    public final ServerSettings serverSettings;
    public final ReportLogger report;
    public final JGOEagerFileCache eagerFileCache;
    public final Assets assets;
    public final JGOVariableMonitor variableMonitor;
    public final NetworkQueue networkQueue;
    public final JGOSceneDownloader sceneDownloader;
    public final TraySceneController tray;
    public final SceneRoot sceneRoot;
    public final LaunchUriSource sceneFiles;
    public final AppPermissions appPermissions;
    public final PermissionPromptSource permissionPrompts;
    public final SystemSettings systemSettings;
    public final JGOSceneRepository sceneRepository;
    public final SceneExpirationMonitor actionMonitor;
    public final ActionCreator actionParser;
    public final TaskExecutor executor;
    public final JGOTrayRenderer taskQueue;
    public final JGOIncludedSceneRenderer taskScheduler;
    public final JGORootSceneRenderer taskRunner;
    public final JsBridge dataStore;
    public final SdkCore intents;
    public final FormSubmitter formSubmitter;
    /**
     * A JDK Base64 encoder supplied by the caller, so the caller decides which variant (basic,
     * URL-safe or MIME) actions encode with.
     */
    public final java.util.Base64.Encoder base64;
    public final IdGenerator typeConverter;
    public final ValueBoxProvider valueBox;
    public final SpanContext spanFormatter;
    public final StoreLinks animator;
    public final EventSourceMonitor httpClient;
    public final BoxFactory boxFactory;
    public final CrashReporter analytics;

    /**
     * No argument is checked for null. A null service is stored as is and fails only when an
     * action dereferences that field, for instance when SseAction calls
     * context.httpClient.addScene.
     */
    public ActionContext(
        ActivityInteractor appDelegate,
        Logger3 logger,
        TimeSource timeSource,
        TextFormatter locale,
        ContextProvider localeSettings,
        JGOPropertyManager propertyManager,
        AppSession session,
        JGOActionQueue actionQueue,
        VariableRepository variableRepository,
        RuntimeState sdkEvents,
        ActionHandler sceneStack,
        OverlayManager loading,
        ActiveBoxTracker brightness,
        Dialogs dialogs,
        ServerSettings serverSettings,
        PersistentSettings deviceSettings,
        ReportLogger report,
        JGOEagerFileCache eagerFileCache,
        PlatformAssets assets,
        JGOVariableMonitor variableMonitor,
        NetworkQueue networkQueue,
        FileDownloader http,
        JGOSceneDownloader sceneDownloader,
        TraySceneController tray,
        SceneRoot sceneRoot,
        LaunchUriSource sceneFiles,
        AppPermissions appPermissions,
        PermissionPromptSource permissionPrompts,
        SystemSettings systemSettings,
        JGOSceneRepository sceneRepository,
        SceneExpirationMonitor actionMonitor,
        ActionCreator actionParser,
        TaskExecutor executor,
        JGOTrayRenderer taskQueue,
        JGOIncludedSceneRenderer taskScheduler,
        JGORootSceneRenderer taskRunner,
        JsBridge dataStore,
        JsonParser json,
        SdkCore intents,
        FormSubmitter formSubmitter,
        java.util.Base64.Encoder base64,
        IdGenerator typeConverter,
        ValueBoxProvider valueBox,
        AppContextHolder appContextHolder,
        SpanContext spanFormatter,
        StoreLinks animator,
        EventSourceMonitor httpClient,
        BoxFactory boxFactory,
        CrashReporter analytics
    ) {
        // Each assignment is a plain reference copy with nothing cloned or validated. The context
        // shares every service with whoever built it, so any state those services hold is seen by
        // all actions using this context.
        this.appDelegate = appDelegate;
        this.logger = logger;
        this.timeSource = timeSource;
        this.locale = locale;
        this.localeSettings = localeSettings;
        this.propertyManager = propertyManager;
        this.session = session;
        this.actionQueue = actionQueue;
        this.variableRepository = variableRepository;
        this.sdkEvents = sdkEvents;
        this.sceneStack = sceneStack;
        this.loading = loading;
        this.brightness = brightness;
        this.dialogs = dialogs;
        this.serverSettings = serverSettings;
        this.report = report;
        this.eagerFileCache = eagerFileCache;
        // The PlatformAssets argument is stored through the wider Assets type, so actions can call
        // only the Assets methods on it.
        this.assets = assets;
        this.variableMonitor = variableMonitor;
        this.networkQueue = networkQueue;
        this.sceneDownloader = sceneDownloader;
        this.tray = tray;
        this.sceneRoot = sceneRoot;
        this.sceneFiles = sceneFiles;
        this.appPermissions = appPermissions;
        this.permissionPrompts = permissionPrompts;
        this.systemSettings = systemSettings;
        this.sceneRepository = sceneRepository;
        this.actionMonitor = actionMonitor;
        this.actionParser = actionParser;
        this.executor = executor;
        this.taskQueue = taskQueue;
        this.taskScheduler = taskScheduler;
        this.taskRunner = taskRunner;
        this.dataStore = dataStore;
        this.intents = intents;
        this.formSubmitter = formSubmitter;
        this.base64 = base64;
        this.typeConverter = typeConverter;
        this.valueBox = valueBox;
        this.spanFormatter = spanFormatter;
        this.animator = animator;
        this.httpClient = httpClient;
        this.boxFactory = boxFactory;
        this.analytics = analytics;
    }

    /** Applies boxes' attribute changes to their views; the composition root sets the view bindings here. */
    public com.calreren.sdk.ui.BoxViewUpdater viewUpdater;

    /**
     * Applies the attribute changes collected for each box to the box's view. A box without a
     * view, or a context without a view updater, has nothing to update.
     */
    public final void runUITasks(java.util.Map<com.calreren.sdk.box.Box, java.util.Set<com.calreren.sdk.box.params.JGONodeAttributeKey>> boxes) {
        // Entries are visited in the map's own iteration order, and each box's whole key set goes
        // to the updater in one call. An empty map does nothing, while an empty key set still
        // reaches the updater when both the view and the updater exist.
        for (java.util.Map.Entry<com.calreren.sdk.box.Box, java.util.Set<com.calreren.sdk.box.params.JGONodeAttributeKey>> entry : boxes.entrySet()) {
            // The view comes from the box's getContent. The same box is passed again below
            // together with that view.
            com.calreren.sdk.ui.UiNode view = entry.getKey().getContent();
            // The field is reread for each entry rather than once before the loop, so if it is
            // assigned while the loop runs, the remaining boxes use the new updater.
            com.calreren.sdk.ui.BoxViewUpdater updater = viewUpdater;
            // Example: for a map of two boxes where only the second has content, exactly one
            // applyBoxAttributes call is made, for the second box.
            if (view != null && updater != null) {
                updater.applyBoxAttributes(entry.getKey(), view, entry.getValue());
            }
        }
    }
}
