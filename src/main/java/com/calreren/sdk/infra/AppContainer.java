/*
 * Builds the SDK's whole service graph in one constructor. Some services come ready-made from a
 * ServiceConfig and an AppContext, and the rest are created here; each is either kept in a public
 * final field or used as a local only to feed later constructors. Every object is built after all
 * the fields and locals it receives, so moving a line above what it uses stops the class from
 * compiling. Several fields are the same object under other names. Objects that need each other
 * are joined after creation, and the finished container is published through a static field as the
 * last step.
 */
package com.calreren.sdk.infra;

import android.app.Application;

import com.calreren.sdk.box.BoxLoader;
import com.calreren.sdk.box.BoxRuntime;
import com.calreren.sdk.box.ConfigApplier;
import com.calreren.sdk.box.GlobalBox;
import com.calreren.sdk.box.SystemBarController;
import com.calreren.sdk.box.UrlFactory;
import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.platform.JGOTargetPlatform;
import com.calreren.sdk.property.JGOProperty;
import com.calreren.sdk.property.JGOPropertyManager;

import java.io.File;
import java.util.Iterator;

/**
 * Final, with every field public and final, so the graph is fixed once the constructor returns;
 * callers read fields directly, with one instance getter below.
 */
public final class AppContainer {
  /**
   * The AppContext passed in. Its property and settingsFlag are read while building, and it is
   * handed on to several services.
   */
  public final AppContext app;
  /**
   * Holds the reference app.property had at construction; a later reassignment of the app's field
   * is not seen here.
   */
  public final JGOProperty property;
  /**
   * The logger taken from config.logger, so it is the very object that line-by-line code below
   * also passes as config.logger. It is exposed again as logger.
   */
  public final Logger3 platformInfo;
  public final coil.a_2 imageLoader;
  /**
   * Taken from config; its targetPlatform is read once near the end to build the platform box and
   * extension context.
   */
  public final AppSettingsSource settingsSource;
  /**
   * The same object as config.dispatchers. It goes to the task executor, the overlay manager and
   * most of the background services built below.
   */
  public final com.calreren.sdk.android.CoroutineDispatchers deviceInfo;
  /**
   * Built from the config's global settings and the app; the same global settings object also
   * reaches the context provider and the extension context.
   */
  public final JGOPropertyManager propertyManager;
  public final com.calreren.sdk.ui.tasks.TaskExecutor taskRunner;
  public final com.calreren.sdk.ui.OverlayManager viewFactory;
  public final com.calreren.sdk.ui.ActiveBoxTracker dialogHelper;
  public final com.calreren.sdk.ui.Dialogs uiController;
  public final ActivityResultInteractor environment;
  /**
   * Created by its field initializer, which runs before the constructor body, so it exists before
   * any other field is assigned.
   */
  public final ActivityMonitor activityMonitor = new ActivityMonitor();
  /**
   * One AppInteractionState shared by the action queue, network headers, variable monitor, push
   * handler, launch source, report uploader, menu handler and JS bridge, among others.
   */
  public final AppInteractionState eventBus;
  public final com.calreren.sdk.parsers.JsonParser jsonParser;
  public final coil.a_2 defaultImage;
  /**
   * One ObserverHolder shared by the scene stack, scene root, action queue, network queue and many
   * monitors; the home-scene timeout is also registered on it.
   */
  public final ObserverHolder threadPool;
  public final com.calreren.sdk.android.JGOAndroidNetworkConnectivity androidRuntime;
  public final com.calreren.sdk.persistent.PersistentSettings settingsStore;
  /**
   * settings, sessionSettings and cacheSettings are all the settingsStore object, so a write
   * through any one of them is seen through all four.
   */
  public final com.calreren.sdk.persistent.PersistentSettings settings;
  public final com.calreren.sdk.persistent.PersistentSettings sessionSettings;
  public final com.calreren.sdk.persistent.PersistentSettings cacheSettings;
  public final UrlFactory httpClient;
  public final JGOAppSceneStack sensorMonitor;
  public final com.calreren.sdk.persistent.JGOSceneRepository fileStore;
  public final com.calreren.sdk.android.AndroidFenceStore permissions;
  public final StoredValues storedValues;
  public final com.calreren.sdk.box.StateCache assetsLoader;
  public final com.calreren.sdk.box.FormSubmitter clock;
  public final SessionTracker sessionTracker;
  public final com.calreren.sdk.android.CachedPropertyStore sdkInfo;
  public final com.calreren.sdk.util.IdGenerator idGenerator;
  /**
   * The VariableRepository built from stored values, the id generator and the property manager; it
   * is the dependency most often passed on below.
   */
  public final VariableRepository requestFactory;
  public final SceneClock jobScheduler;
  public final com.calreren.sdk.box.PreferenceStore preferenceStore;
  public final JGOInfraContext reportConfig;
  public final ContextProvider eventReporter;
  public final com.calreren.sdk.report.ReportLogger reportManager;
  public final com.calreren.sdk.SdkCore sdkCore;
  public final SceneRoot commandHandler;
  public final SystemBarController networkHelper;
  public final GlobalBox scheduler;
  public final app.util.JsLiteFactory eventProcessor;
  public final Launcher launcher;
  public final com.calreren.sdk.ui.TraySceneController trayScene;
  public final RuntimeState deepLinkHandler;
  public final ConfigProvider configProvider;
  public final JGOAndroidSystemSettings appLifecycle;
  public final JGOAppPermissions actionRouter;
  public final com.calreren.sdk.box.StoreLinks storeLinks;
  public final com.calreren.sdk.network.FileDownloader networkClient;
  public final com.calreren.sdk.network.JGOEagerFileCache requestSender;
  public final com.calreren.sdk.actiondata.ActionCreator actionData;
  public final JGOActionQueue actionRunner;
  public final com.calreren.sdk.network.NetworkQueue webClient;
  /**
   * One ObserverBundle shared by the variable monitor, box loader, event-source monitor and box
   * runtime.
   */
  public final ObserverBundle retryPolicy;
  public final com.calreren.sdk.monitor.JGOVariableMonitor connectionMonitor;
  public final com.calreren.sdk.box.PushNotificationHandler shortcutManager;
  public final AppSession subscriptions;
  public final com.calreren.sdk.report.CrashReporter crashReporter;
  public final com.calreren.sdk.network.FencesDownloader uploader;
  public final com.calreren.sdk.assets.AssetManager assetManager;
  public final com.calreren.sdk.network.ImageDownloader downloader;
  public final com.calreren.sdk.network.JGOSceneDownloader sessionManager;
  public final com.calreren.sdk.ui.compose.TextMeasurer composeHost;
  public final com.calreren.sdk.location.fences.GeofenceManager geofenceManager;
  public final com.calreren.sdk.location.LocationHandler locationTracker;
  public final JGOHomeSceneTimeout screenTracker;
  public final PushManager pushManager;
  public final com.calreren.sdk.network.JGOScenePrefetchQueue rpcClient;
  public final com.calreren.sdk.assets.FontLoader resourceLoader;
  /**
   * Assigned only after the integrations are added to its extension list, so the inspector search
   * and the box runtime see the full list.
   */
  public final JGOAndroidExtensions androidExtensions;
  public final com.calreren.sdk.persistent.FenceLoader userStore;
  public final com.calreren.sdk.report.JGOReportUploader analytics;
  public final MenuHandler menuHandler;
  public final JsBridge jsBridge;
  public final com.calreren.sdk.ui.JGOAppViewModel uiRoot;
  /** The app's logger (platformInfo), its view model (uiRoot) and scene stack (sensorMonitor). */
  public final Logger3 logger;
  /**
   * Same object as uiRoot.
   */
  public final com.calreren.sdk.ui.JGOAppViewModel appState;
  /**
   * Same object as sensorMonitor, so the JGOAppSceneStack type must also be an ActionHandler.
   */
  public final ActionHandler actionHandler;

  /** The container built last; null until one is built. */
  private static AppContainer instance;

  /** The running container, for receivers the system starts. */
  public static AppContainer getInstance() {
    // Returns what the last constructor to finish stored. A constructor that throws before its
    // final line leaves the earlier value, or null, in place.
    return instance;
  }

  /** The file downloader, as networkClient. */
  public com.calreren.sdk.network.FileDownloader getFileDownloader() {
    // Same object as the public networkClient field.
    return networkClient;
  }

  /**
   * Neither argument may be null: app.property is read on the constructor's second line and
   * config.logger on its third, each of which throws on a null receiver.
   */
  public AppContainer(ServiceConfig config, AppContext app) {
    this.app = app;
    this.property = app.property;
    this.platformInfo = config.logger;
    this.imageLoader = config.imageLoader;
    // One IsoDateParser shared by the id generator, the infra context and the extension context.
    IsoDateParser dateParser = new IsoDateParser();
    this.settingsSource = config.settingsSource;
    this.deviceInfo = config.dispatchers;
    com.calreren.sdk.persistent.PersistentGlobalSettings globalSettings = config.globalSettings;
    this.propertyManager = new JGOPropertyManager(globalSettings, app);
    this.taskRunner = new com.calreren.sdk.ui.tasks.TaskExecutor(this.deviceInfo, this.platformInfo);
    this.viewFactory = new com.calreren.sdk.ui.OverlayManager(this.deviceInfo);
    this.dialogHelper = new com.calreren.sdk.ui.ActiveBoxTracker();
    this.uiController = new com.calreren.sdk.ui.Dialogs(this.taskRunner);
    // One Logger2 shared by the property resolver and the action queue.
    Logger2 logger2 = new Logger2();
    this.environment = config.activityResultInteractor;
    this.eventBus = new AppInteractionState();
    this.jsonParser = new com.calreren.sdk.parsers.JsonParser(this.platformInfo);
    // Taken from a static member of the imageLoader's type rather than from config.
    this.defaultImage = coil.a_2.s;
    this.threadPool = new ObserverHolder();
    this.androidRuntime = config.networkConnectivity;
    // The MMKV store factory feeds the persistent store, data store, stored values, cached
    // property store, beacon store, globals store and reports repository below.
    com.calreren.sdk.android.MMKVStoreFactory storeFactory = config.storeFactory;
    com.calreren.sdk.persistent.SettingsEditor storageBackend = config.storageBackend;
    // The single PersistentSettings object behind four fields. storageBackend fills two of its
    // constructor slots, and app.settingsFlag is the last argument.
    this.settingsStore = new com.calreren.sdk.persistent.PersistentSettings(
            this.imageLoader,
            this.propertyManager,
            storageBackend,
            storageBackend,
            app.settingsFlag);
    this.settings = this.settingsStore;
    this.sessionSettings = this.settings;
    this.cacheSettings = this.sessionSettings;
    // Needs cacheSettings, so it can only come after the settings aliases are set.
    this.httpClient = new UrlFactory(this.cacheSettings, this.property);
    // PersistentStore is handed to the scene repository and DataStore to the state cache; both
    // wrap the same store factory.
    PersistentStore persistentStore = new PersistentStore(storeFactory);
    DataStore dataStore = new DataStore(storeFactory);
    // config.logger and config.dispatchers here are the same objects as platformInfo and
    // deviceInfo, so either spelling passes the same reference.
    this.sensorMonitor = new JGOAppSceneStack(
            this.cacheSettings,
            this.threadPool,
            config.logger,
            config.dispatchers,
            this.jsonParser);
    this.fileStore = new com.calreren.sdk.persistent.JGOSceneRepository(
            this.platformInfo,
            persistentStore,
            this.imageLoader,
            this.deviceInfo,
            this.propertyManager);
    // Taken straight from config; it reaches the geofence manager and the fence loader.
    this.permissions = config.fenceStore;
    this.storedValues = new StoredValues(storeFactory);
    this.assetsLoader = new com.calreren.sdk.box.StateCache(this.httpClient, dataStore, this.deviceInfo);
    this.clock = new com.calreren.sdk.box.FormSubmitter(this.platformInfo);
    this.sessionTracker = new SessionTracker(this.settingsSource, this.cacheSettings, this.platformInfo);
    this.sdkInfo = new com.calreren.sdk.android.CachedPropertyStore(
            storeFactory,
            config.fileStore,
            config.logger,
            config.dispatchers);
    this.idGenerator = new com.calreren.sdk.util.IdGenerator(dateParser, this.platformInfo);
    // Built after storedValues and idGenerator because it takes both; the scene clock, preference
    // store and context provider just below depend on it in turn.
    this.requestFactory = new VariableRepository(
            this.storedValues,
            this.imageLoader,
            this.idGenerator,
            this.platformInfo,
            this.propertyManager);
    this.jobScheduler = new SceneClock(this.requestFactory, this.imageLoader);
    this.preferenceStore = new com.calreren.sdk.box.PreferenceStore(this.platformInfo, this.idGenerator);
    this.reportConfig = new JGOInfraContext(config.platformSettings, dateParser);
    this.eventReporter = new ContextProvider(
            this.requestFactory,
            this.reportConfig,
            globalSettings);
    // cacheSettings fills two parameter slots, so both receive the same settings object.
    this.reportManager = new com.calreren.sdk.report.ReportLogger(
            this.platformInfo,
            this.imageLoader,
            this.cacheSettings,
            this.cacheSettings,
            this.sensorMonitor,
            this.jsonParser,
            this.deviceInfo);
    Application application = config.application;
    // The intent launcher is created inline and held only by SdkCore; it combines the
    // activity-result interactor, application, logger and notification manager.
    this.sdkCore = new com.calreren.sdk.SdkCore(
            new com.calreren.sdk.android.JGOAndroidIntentLauncher(
                    this.environment,
                    application,
                    config.logger,
                    config.notificationManager),
            this.platformInfo,
            this.reportManager,
            this.uiController,
            this.taskRunner);
    this.commandHandler = new SceneRoot(
            this.threadPool,
            app,
            this.platformInfo,
            this.requestFactory);
    this.networkHelper = new SystemBarController(this.platformInfo, this.requestFactory);
    this.scheduler = new GlobalBox(this.deviceInfo);
    // The watcher is used only by the registrar on the next line.
    com.calreren.sdk.android.AndroidHotspotSuggester connectivityWatcher =
            new com.calreren.sdk.android.AndroidHotspotSuggester(application, config.logger, this.taskRunner);
    // The registrar's reference is not kept, so only work done inside its constructor, with the
    // global box and the watcher, carries over.
    new com.calreren.sdk.network.HotspotSuggestionRegistrar(this.scheduler, connectivityWatcher, this.platformInfo);
    // The parser, monitor and property resolver built here go only into the JsLite factory below;
    // the resolver combines the variable repository, global box, scene clock, scene root and
    // Logger2.
    parser.JsLiteParser scriptOptions = new parser.JsLiteParser();
    com.calreren.sdk.monitor.Monitor scriptCallback = new com.calreren.sdk.monitor.Monitor(this.requestFactory);
    com.calreren.sdk.jslite.PropertyResolver propertyResolver = new com.calreren.sdk.jslite.PropertyResolver(
            this.requestFactory,
            this.scheduler,
            this.jobScheduler,
            this.commandHandler,
            logger2);
    this.eventProcessor = new app.util.JsLiteFactory(
            this.platformInfo,
            this.reportConfig,
            this.jobScheduler,
            this.settingsSource,
            scriptOptions,
            scriptCallback,
            this.eventReporter,
            propertyResolver);
    // cacheSettings fills two slots here as well; the runtime state on the line after it wraps
    // this launcher.
    this.launcher = new Launcher(this.propertyManager, this.sessionTracker, this.cacheSettings, this.cacheSettings);
    this.trayScene = new com.calreren.sdk.ui.TraySceneController(this.reportManager, this.threadPool, this.platformInfo);
    this.deepLinkHandler = new RuntimeState(this.platformInfo, this.launcher);
    // Used only by the extension context further down.
    com.calreren.sdk.location.beacons.BeaconStore beaconStore =
            new com.calreren.sdk.location.beacons.BeaconStore(this.platformInfo, this.propertyManager, storeFactory);
    this.configProvider = config.configProvider;
    this.appLifecycle = new JGOAndroidSystemSettings(
            config.application,
            config.activityResultInteractor,
            this.requestFactory,
            this.threadPool,
            config.logger,
            this.uiController);
    // Takes appLifecycle, which is why the system-settings object is built on the line before.
    this.actionRouter = new JGOAppPermissions(
            this.platformInfo,
            this.requestFactory,
            this.cacheSettings,
            this.configProvider,
            this.appLifecycle);
    this.storeLinks = new com.calreren.sdk.box.StoreLinks(
            new com.calreren.sdk.android.ui.AndroidStoreLinkOpener(config.dispatchers));
    // Download chain: the file downloader uses the OkHttp client factory and network logger, the
    // media cache stores under the app's files directory through the okio system file system, and
    // the eager file cache wraps that media cache.
    com.calreren.sdk.network.OkHttpClientFactory httpEngine = new com.calreren.sdk.network.OkHttpClientFactory(application);
    com.calreren.sdk.network.NetworkLogger httpLogger = new com.calreren.sdk.network.NetworkLogger(config.logger);
    this.networkClient = new com.calreren.sdk.network.FileDownloader(this.platformInfo, httpEngine, httpLogger);
    okio.FileSystem ioDispatcher = okio.FileSystem.SYSTEM;
    File filesDir = application.getFilesDir();
    String absolutePath = filesDir.getAbsolutePath();
    com.calreren.sdk.network.FileSystemMediaCache diskFileCache = new com.calreren.sdk.network.FileSystemMediaCache(
            this.networkClient,
            this.taskRunner,
            config.logger,
            ioDispatcher,
            absolutePath);
    this.requestSender = new com.calreren.sdk.network.JGOEagerFileCache(
            diskFileCache,
            this.propertyManager,
            this.platformInfo);
    // Created without a fallback plugin; the extensions are set as its fallback only near the end,
    // once they exist.
    this.actionData = new com.calreren.sdk.actiondata.ActionCreator();
    // Built before the action environment it will run with; that environment takes this queue as
    // an argument, so it is attached to the queue's dispatcher only after it is built.
    this.actionRunner = new JGOActionQueue(
            this.threadPool,
            this.eventBus,
            this.taskRunner,
            this.platformInfo,
            this.deviceInfo,
            this.actionData,
            logger2);
    // One SessionController shared by the network headers and the network queue.
    com.calreren.sdk.network.SessionController sceneRequestHandler = new com.calreren.sdk.network.SessionController(
            this.actionRunner,
            this.commandHandler,
            this.cacheSettings,
            this.actionRouter);
    com.calreren.sdk.platform.PlatformDetails platformDetails =
            new com.calreren.sdk.platform.PlatformDetails(application, config.logger, this.taskRunner);
    DefaultPlatform appPlatform = new DefaultPlatform(application);
    // These headers reach the network queue, the geofence manager and the extension context.
    com.calreren.sdk.network.NetworkHeaders sessionConnection = new com.calreren.sdk.network.NetworkHeaders(
            this.platformInfo,
            this.eventBus,
            this.cacheSettings,
            this.cacheSettings,
            this.propertyManager,
            this.sessionTracker,
            this.reportConfig,
            this.eventReporter,
            this.androidRuntime,
            appPlatform,
            sceneRequestHandler,
            this.imageLoader,
            this.actionRouter,
            this.appLifecycle,
            platformDetails);
    // cacheSettings fills two slots; the same SessionController and headers built above are passed
    // in.
    this.webClient = new com.calreren.sdk.network.NetworkQueue(
            app,
            this.platformInfo,
            this.networkClient,
            this.threadPool,
            this.cacheSettings,
            this.cacheSettings,
            this.uiController,
            this.reportManager,
            this.httpClient,
            this.jsonParser,
            this.settingsSource,
            sceneRequestHandler,
            sessionConnection);
    this.retryPolicy = new ObserverBundle();
    // cacheSettings again fills two slots. This monitor is then needed by the push handler, the
    // session, the inspector, startup and the action environment, so it comes before all of them.
    this.connectionMonitor = new com.calreren.sdk.monitor.JGOVariableMonitor(
            this.cacheSettings,
            this.uiController,
            this.threadPool,
            this.requestFactory,
            this.webClient,
            this.eventBus,
            this.cacheSettings,
            this.reportManager,
            this.platformInfo,
            this.sensorMonitor,
            this.taskRunner,
            this.imageLoader,
            this.idGenerator,
            this.deviceInfo,
            this.retryPolicy);
    this.shortcutManager = new com.calreren.sdk.box.PushNotificationHandler(
            this.platformInfo,
            this.cacheSettings,
            this.reportManager,
            this.eventBus,
            this.taskRunner,
            this.uiController,
            this.actionRunner,
            this.connectionMonitor);
    // Built after the variable monitor because it takes it; the crash reporter next depends on it.
    this.subscriptions = new AppSession(this.cacheSettings, this.connectionMonitor, this.requestFactory);
    this.crashReporter = new com.calreren.sdk.report.CrashReporter(
            this.subscriptions,
            this.commandHandler,
            this.taskRunner,
            this.reportManager);
    // Must exist before the geofence manager, which takes it as its last argument.
    this.uploader = new com.calreren.sdk.network.FencesDownloader(
            this.webClient,
            this.reportManager,
            this.androidRuntime,
            this.platformInfo,
            this.threadPool,
            this.taskRunner);
    // Used only by the extension context.
    com.calreren.sdk.inspector.InspectorService inspectorHost = new com.calreren.sdk.inspector.InspectorService(
            this.propertyManager,
            this.commandHandler,
            this.scheduler,
            this.sensorMonitor,
            this.trayScene,
            this.connectionMonitor,
            this.requestFactory,
            this.platformInfo,
            this.networkClient,
            this.eventProcessor);
    this.assetManager = new com.calreren.sdk.assets.AssetManager(this.assetsLoader, this.taskRunner, config.assetSource);
    // One dependency analyzer shared by the image downloader, the scene downloader and the
    // prefetch queue.
    com.calreren.sdk.network.JGOSceneDependencyAnalyzer sceneCacheResolver = new com.calreren.sdk.network.JGOSceneDependencyAnalyzer(
            this.fileStore,
            this.eventProcessor,
            this.httpClient,
            this.idGenerator,
            this.platformInfo);
    this.downloader = new com.calreren.sdk.network.ImageDownloader(
            this.platformInfo,
            this.threadPool,
            this.assetManager,
            this.assetsLoader,
            this.httpClient,
            sceneCacheResolver,
            this.deviceInfo,
            this.taskRunner);
    this.sessionManager = new com.calreren.sdk.network.JGOSceneDownloader(
            this.platformInfo,
            this.webClient,
            this.viewFactory,
            this.uiController,
            this.fileStore,
            sceneCacheResolver);
    this.composeHost = config.textMeasurer;
    // One trigger shared by the geofence manager and the location handler.
    com.calreren.sdk.network.FenceEventTrigger fenceRequests = new com.calreren.sdk.network.FenceEventTrigger(
            this.platformInfo,
            this.reportManager,
            this.webClient,
            this.taskRunner);
    com.calreren.sdk.location.fences.JGOAndroidGeofenceManager geofencer =
            new com.calreren.sdk.location.fences.JGOAndroidGeofenceManager(application);
    this.geofenceManager = new com.calreren.sdk.location.fences.GeofenceManager(
            this.threadPool,
            fenceRequests,
            this.propertyManager,
            this.cacheSettings,
            this.reportManager,
            this.platformInfo,
            sessionConnection,
            this.permissions,
            geofencer,
            this.deviceInfo,
            this.actionRouter,
            this.taskRunner,
            this.requestFactory,
            this.subscriptions,
            this.uploader);
    this.locationTracker = new com.calreren.sdk.location.LocationHandler(
            this.platformInfo,
            this.cacheSettings,
            this.geofenceManager,
            this.reportManager,
            this.requestFactory,
            this.imageLoader,
            fenceRequests);
    // One timeout object shared by the startup launcher, the box runtime and the lifecycle
    // registration below.
    this.screenTracker = new JGOHomeSceneTimeout(
            this.cacheSettings,
            this.sensorMonitor,
            this.actionRunner,
            this.imageLoader);
    // The home-scene timeout observes the lifecycle events, as the startup launcher does: it notes
    // when all views stop and, when a view starts again after too long, goes back to the home scene.
    com.calreren.sdk.util.JGOUtils.observeValue(this.threadPool, this.screenTracker);
    // One PushManager shared by the prefetch queue, the expiration monitor, the extension context
    // and the JS bridge.
    this.pushManager = new PushManager();
    this.rpcClient = new com.calreren.sdk.network.JGOScenePrefetchQueue(
            this.platformInfo,
            this.threadPool,
            this.fileStore,
            this.sessionManager,
            this.downloader,
            sceneCacheResolver,
            this.taskRunner,
            this.deviceInfo,
            this.pushManager);
    this.resourceLoader = new com.calreren.sdk.assets.FontLoader(
            application,
            this.taskRunner,
            config.logger,
            this.requestSender);
    // The target platform comes from the settings source and goes both into the platform box and,
    // separately, into the extension context.
    JGOTargetPlatform platform = this.settingsSource.targetPlatform;
    com.calreren.sdk.box.PlatformBox platformBox = new com.calreren.sdk.box.PlatformBox(this.scheduler, platform);
    // Gathers most services into one context for extensions; the platform box, the inspector
    // service, the beacon store and the global settings reach extensions only through it.
    ExtensionContext registry = new ExtensionContext(
            appPlatform,
            platform,
            this.platformInfo,
            this.threadPool,
            this.requestFactory,
            this.configProvider,
            this.actionRouter,
            this.appLifecycle,
            this.eventBus,
            this.webClient,
            sessionConnection,
            this.networkClient,
            this.subscriptions,
            this.settingsStore,
            this.reportManager,
            this.propertyManager,
            this.taskRunner,
            this.connectionMonitor,
            this.jsonParser,
            beaconStore,
            this.scheduler,
            this.idGenerator,
            this.reportConfig,
            this.eventReporter,
            this.imageLoader,
            dateParser,
            this.uiController,
            this.uploader,
            platformBox,
            this.crashReporter,
            inspectorHost,
            this.pushManager,
            globalSettings);
    // Adds the Android pieces from config, the activity-result interactor, application,
    // notification channels and permissions, to the shared registry.
    AndroidExtensionContext extensionContext = new AndroidExtensionContext(
            registry,
            config.activityResultInteractor,
            config.application,
            config.notificationChannels,
            config.permissions);
    JGOAndroidExtensions extensions = new JGOAndroidExtensions(extensionContext);
    // The integrations answer the action types the action creator leaves to its fallback plugin.
    extensions.extensions.addAll(com.calreren.sdk.integration.JGOIntegrations.create(extensionContext));
    this.androidExtensions = extensions;
    // The inspector is either the extensions object itself or the first registered inspector extension.
    JGOExtension inspectorCandidate = extensions;
    // The cast to Object makes this a plain runtime type test; when the extensions object is
    // itself an inspector, the list is not scanned.
    if (!((Object) this.androidExtensions instanceof com.calreren.sdk.inspector.InspectorExtension)) {
      inspectorCandidate = null;
      // Scans in list order and keeps the first match. With a list of a plain extension, then
      // inspector X, then inspector Y, the result is X; with no match the candidate stays null.
      Iterator iterator = this.androidExtensions.extensions.iterator();
      while (iterator.hasNext()) {
        JGOExtension extension = (JGOExtension) iterator.next();
        if (extension instanceof com.calreren.sdk.inspector.InspectorExtension) {
          inspectorCandidate = extension;
          break;
        }
      }
    }
    // Casting null succeeds, so inspector is null when no inspector extension was found.
    com.calreren.sdk.inspector.InspectorExtension inspector =
            (com.calreren.sdk.inspector.InspectorExtension) inspectorCandidate;
    // Receives the possibly null inspector alongside the action queue, scene root and session.
    LaunchUriSource runtimeServices = new LaunchUriSource(
            this.platformInfo,
            this.actionRunner,
            this.cacheSettings,
            app,
            this.propertyManager,
            this.commandHandler,
            this.requestFactory,
            this.jsonParser,
            this.defaultImage,
            this.eventBus,
            inspector,
            this.subscriptions,
            this.reportManager,
            this.settingsSource);
    // Opens the store named globals from the same store factory; only the config applier uses it.
    com.calreren.sdk.android.AndroidKeyValueStore globalsStore =
            com.calreren.sdk.persistent.StoreFactories.open(storeFactory, "globals");
    // Used only by the startup launcher.
    ConfigApplier configApplier = new ConfigApplier(
            this.deviceInfo,
            globalsStore,
            this.preferenceStore,
            this.eventProcessor,
            this.scheduler);
    // The startup launcher; the JS bridge and AppStartup both receive it.
    com.calreren.sdk.network.JGOStartupLauncher sceneLoader = new com.calreren.sdk.network.JGOStartupLauncher(
            this.platformInfo,
            this.reportManager,
            this.threadPool,
            this.fileStore,
            this.taskRunner,
            this.actionRunner,
            this.uiController,
            this.sessionSettings,
            this.webClient,
            this.settingsStore,
            this.connectionMonitor,
            this.sensorMonitor,
            this.requestSender,
            this.requestFactory,
            configApplier,
            this.androidRuntime,
            this.eventReporter,
            runtimeServices,
            this.screenTracker,
            this.commandHandler,
            this.rpcClient,
            this.sessionManager,
            this.resourceLoader);
    com.calreren.sdk.assets.AssetLoader assetPreloader = new com.calreren.sdk.assets.AssetLoader(
            this.assetManager,
            this.taskRunner,
            this.platformInfo,
            this.resourceLoader,
            this.assetsLoader);
    // Kept as userStore and also passed to the JS bridge and AppStartup.
    com.calreren.sdk.persistent.FenceLoader fenceLoader = new com.calreren.sdk.persistent.FenceLoader(
            this.requestFactory,
            this.geofenceManager,
            this.storedValues,
            this.sdkInfo,
            this.permissions);
    this.userStore = fenceLoader;
    // One box-state holder shared by the box loader and the action environment.
    com.calreren.sdk.box.BoxStateHolder boxState = new com.calreren.sdk.box.BoxStateHolder(this.threadPool, this.requestFactory);
    // Built from config.imageLoader and config.logger, the same objects as imageLoader and
    // platformInfo; only the box loader uses it.
    ImageCache imageCache = new ImageCache(config.imageLoader, config.logger);
    BoxLoader boxLoader = new BoxLoader(this.retryPolicy, this.threadPool, boxState, imageCache, this.deviceInfo);
    // Shared by the root and included scene renderers, AppStartup and the action environment.
    com.calreren.sdk.monitor.SceneExpirationMonitor monitorController = new com.calreren.sdk.monitor.SceneExpirationMonitor(
            this.platformInfo,
            this.threadPool,
            this.eventBus,
            this.commandHandler,
            this.actionRunner,
            this.trayScene,
            this.fileStore,
            this.sessionManager,
            this.taskRunner,
            this.deviceInfo,
            this.pushManager);
    SceneHistory sceneHistory = new SceneHistory(
            this.platformInfo,
            this.eventBus,
            this.sensorMonitor,
            this.actionRunner,
            this.commandHandler);
    com.calreren.sdk.report.JGOKeyValueReportsRepository reportStore = new com.calreren.sdk.report.JGOKeyValueReportsRepository(storeFactory);
    // settingsStore fills three slots; the key-value reports repository is used only here.
    this.analytics = new com.calreren.sdk.report.JGOReportUploader(
            this.platformInfo,
            appPlatform,
            this.reportManager,
            this.webClient,
            this.threadPool,
            this.propertyManager,
            reportStore,
            this.eventBus,
            this.settingsStore,
            this.settingsStore,
            this.settingsStore,
            this.imageLoader,
            this.sessionTracker,
            this.geofenceManager,
            this.jsonParser,
            this.taskRunner,
            this.reportConfig,
            this.deviceInfo,
            this.appLifecycle,
            this.actionRouter);
    // Used only by the action environment.
    com.calreren.sdk.network.JGOEventSourceMonitor variableSync = new com.calreren.sdk.network.JGOEventSourceMonitor(
            this.taskRunner,
            this.webClient,
            this.platformInfo,
            this.jsonParser,
            this.connectionMonitor,
            this.threadPool,
            this.deviceInfo,
            this.httpClient,
            this.retryPolicy);
    this.menuHandler = new MenuHandler(this.platformInfo, this.eventBus, this.commandHandler);
    com.calreren.sdk.assets.AndroidAssetReader assetReader = new com.calreren.sdk.assets.AndroidAssetReader(application);
    // Takes androidExtensions, so it must come after the extension list is complete.
    BoxRuntime boxRuntime = new BoxRuntime(
            this.app,
            this.platformInfo,
            this.imageLoader,
            this.reportManager,
            this.cacheSettings,
            this.fileStore,
            this.requestFactory,
            this.assetsLoader,
            this.eventBus,
            this.actionData,
            this.actionRunner,
            this.sensorMonitor,
            this.composeHost,
            this.requestSender,
            assetReader,
            this.viewFactory,
            this.launcher,
            this.screenTracker,
            this.httpClient,
            this.eventProcessor,
            this.storeLinks,
            this.jsonParser,
            this.idGenerator,
            this.deviceInfo,
            this.taskRunner,
            this.networkHelper,
            this.scheduler,
            runtimeServices,
            this.dialogHelper,
            this.preferenceStore,
            this.retryPolicy,
            this.jobScheduler,
            this.androidExtensions);
    // The three renderers built here go only into the action environment.
    com.calreren.sdk.ui.tasks.JGORootSceneRenderer boxTaskRunner = new com.calreren.sdk.ui.tasks.JGORootSceneRenderer(
            this.platformInfo,
            boxRuntime,
            this.taskRunner,
            this.sensorMonitor,
            monitorController,
            this.connectionMonitor,
            this.reportManager,
            assetPreloader,
            this.viewFactory,
            this.dialogHelper,
            this.trayScene,
            this.commandHandler,
            this.fileStore,
            this.downloader,
            runtimeServices,
            this.sessionSettings,
            this.propertyManager,
            this.rpcClient,
            this.networkHelper,
            this.sessionManager);
    com.calreren.sdk.ui.tasks.JGOTrayRenderer sceneTaskRunner = new com.calreren.sdk.ui.tasks.JGOTrayRenderer(
            this.platformInfo,
            boxRuntime,
            this.fileStore,
            this.taskRunner,
            this.reportManager,
            this.trayScene,
            this.sessionManager,
            this.networkHelper);
    com.calreren.sdk.ui.tasks.JGOIncludedSceneRenderer assetTaskRunner = new com.calreren.sdk.ui.tasks.JGOIncludedSceneRenderer(
            this.platformInfo,
            this.taskRunner,
            this.reportManager,
            this.downloader,
            monitorController,
            this.rpcClient);
    // Shared by the span context and the action environment.
    AppContextHolder appInfo = new AppContextHolder(application);
    this.jsBridge = new JsBridge(
            this.app,
            this.settingsSource,
            this.threadPool,
            this.reportManager,
            this.analytics,
            this.platformInfo,
            this.propertyManager,
            sceneLoader,
            this.eventBus,
            this.requestFactory,
            fenceLoader,
            this.settingsStore,
            this.viewFactory,
            runtimeServices,
            this.commandHandler,
            this.trayScene,
            this.fileStore,
            this.webClient,
            this.taskRunner,
            this.scheduler,
            this.uploader,
            this.sessionTracker,
            this.imageLoader,
            this.pushManager);
    // Its reference is not kept, so only what its constructor does with the services it receives
    // carries over.
    new AppStartup(
            this.webClient,
            this.reportManager,
            this.settingsStore,
            this.propertyManager,
            fenceLoader,
            this.connectionMonitor,
            this.uploader,
            this.sessionManager,
            this.jsBridge,
            monitorController,
            sceneLoader,
            this.assetManager,
            this.menuHandler,
            this.taskRunner,
            this.sessionTracker,
            this.platformInfo,
            this.settingsSource,
            this.app,
            this.httpClient);
    com.calreren.sdk.ui.ScreenMetrics screenMetrics = new com.calreren.sdk.ui.ScreenMetrics(this.requestFactory, this.imageLoader);
    // The view model exposed as uiRoot and appState; the screen metrics built just before go only
    // here.
    this.uiRoot = new com.calreren.sdk.ui.JGOAppViewModel(
            this.platformInfo,
            this.jsBridge,
            this.networkHelper,
            this.commandHandler,
            this.trayScene,
            this.uiController,
            this.viewFactory,
            this.dialogHelper,
            sceneHistory,
            this.deviceInfo,
            this.shortcutManager,
            this.locationTracker,
            this.actionRouter,
            this.menuHandler,
            runtimeServices,
            screenMetrics,
            this.subscriptions);
    // Uses the Kotlin Base64 default codec, while the action environment receives a
    // java.util.Base64 encoder.
    com.calreren.sdk.span.SpanContext spanFactory = new com.calreren.sdk.span.SpanContext(
            this.requestFactory,
            this.platformInfo,
            kotlin.io.encoding.Base64.Default,
            this.idGenerator,
            this.taskRunner,
            appInfo,
            this.networkClient);
    // From here on, actions the creator does not handle itself can fall back to the extensions and
    // the integrations they hold.
    this.actionData.fallbackPlugin = this.androidExtensions;
    // Built last because it takes almost every service, including the three renderers, the span
    // context and the action queue that will later hold it.
    com.calreren.sdk.actiondata.ActionContext actionEnvironment = new com.calreren.sdk.actiondata.ActionContext(
            this.environment,
            this.platformInfo,
            this.imageLoader,
            this.reportConfig,
            this.eventReporter,
            this.propertyManager,
            this.subscriptions,
            this.actionRunner,
            this.requestFactory,
            this.deepLinkHandler,
            this.sensorMonitor,
            this.viewFactory,
            this.dialogHelper,
            this.uiController,
            this.settings,
            this.cacheSettings,
            this.reportManager,
            this.requestSender,
            assetReader,
            this.connectionMonitor,
            this.webClient,
            this.networkClient,
            this.sessionManager,
            this.trayScene,
            this.commandHandler,
            runtimeServices,
            this.actionRouter,
            this.configProvider,
            this.appLifecycle,
            this.fileStore,
            monitorController,
            this.actionData,
            this.taskRunner,
            sceneTaskRunner,
            assetTaskRunner,
            boxTaskRunner,
            this.jsBridge,
            this.jsonParser,
            this.sdkCore,
            this.clock,
            java.util.Base64.getEncoder(),
            this.idGenerator,
            boxState,
            appInfo,
            spanFactory,
            this.storeLinks,
            variableSync,
            boxLoader,
            this.crashReporter);
    // Boxes' changed attributes reach their layers through the view bindings.
    actionEnvironment.viewUpdater = com.calreren.sdk.ui.JGOViewBindings.INSTANCE::applyBoxAttributes;
    // Hand the fully wired action environment to the action queue.
    this.actionRunner.dispatcher.attach(actionEnvironment);
    // The last three fields alias objects built above rather than creating new ones.
    this.logger = this.platformInfo;
    this.appState = this.uiRoot;
    this.actionHandler = this.sensorMonitor;
    // Published only after every field and the action queue's dispatcher are set.
    instance = this;
  }

}
