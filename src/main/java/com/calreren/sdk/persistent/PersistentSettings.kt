package com.calreren.sdk.persistent

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.network.models.ExpressionEntry
import com.calreren.sdk.location.LocationFix
import com.calreren.sdk.ui.SystemBarTheme

/**
 * The app's stored settings: content (app id, home, start and fallback scenes, server URL,
 * system bar themes, the saved scene stack), session (session key, patron, reset token, request
 * counter, debug flags) and device state (last location, permission prompts). Values live in
 * fields; [load] reads them all from [storage] and [save] writes them all back. A setting changed
 * through its property is written at once.
 */
class PersistentSettings(private val storage: SettingsEditor) : ServerSettings {
    /**
     * The settings as the composition root builds them: they live in [storage]. The clock, the
     * property manager, the second store and the settings flag are not read here.
     */
    constructor(
        timeSource: com.calreren.sdk.infra.TimeSource,
        propertyManager: com.calreren.sdk.property.JGOPropertyManager,
        storage: SettingsEditor,
        sessionStorage: SettingsEditor,
        settingsFlag: Boolean,
    ) : this(storage)

    private var loaded = false

    /** Whether the login is remembered, as the last form submit said; kept for the session only. */
    override var rememberMeLogin: Boolean = false

    /** Set when a field changed that [save] has not written yet. */
    @JvmField
    var dirty = false

    @set:Synchronized var appId: String? = null
        set(value) { field = value; put(JGOSettingKey.APP_ID, SettingValue(value)) }

    @set:Synchronized var serverUrl: String? = null
        set(value) { field = value; put(JGOSettingKey.SERVER_URL, SettingValue(value)) }

    @set:Synchronized var rootScene: SceneId? = null
        set(value) { field = value; put(JGOSettingKey.ROOT_SCENE, SettingValue(value?.value)) }

    @set:Synchronized var rootProperty: ContentId? = null
        set(value) { field = value; put(JGOSettingKey.ROOT_CONTENT, SettingValue(value?.value)) }

    @set:Synchronized var startScene: SceneId? = null
        set(value) { field = value; put(JGOSettingKey.START_SCENE, SettingValue(value?.value)) }

    @set:Synchronized var startProperty: ContentId? = null
        set(value) { field = value; put(JGOSettingKey.START_CONTENT, SettingValue(value?.value)) }

    /** The home scene, as the home-scene timeout and the start action name it: [rootScene]. */
    val homeScene: SceneId? get() = rootScene

    /** The parameters of the home scene: the startup gives none. */
    val homeParams: ExpressionEntry? get() = null

    @set:Synchronized var fallbackScene: SceneId? = null
        set(value) { field = value; put(JGOSettingKey.FALLBACK_SCENE, SettingValue(value?.value)) }

    /** The startup timeout in seconds; 0 when the server gave none. */
    @set:Synchronized var startUpTimeout: Int = 0
        set(value) { field = value; put(JGOSettingKey.STARTUP_TIMEOUT, IntValue(value)) }

    private var storedStatusBarTheme: SystemBarTheme? = null

    val statusBarTheme: SystemBarTheme?
        get() = storedStatusBarTheme

    var navigationBarTheme: SystemBarTheme? = null
        private set

    /** The scene the app was launched into, and the query of its launch URI. */
    @set:Synchronized var sceneId: String? = null
        set(value) { field = value; put(JGOSettingKey.LAUNCH_SCENE, SettingValue(value)) }

    @set:Synchronized var launchUri: String? = null
        set(value) { field = value; put(JGOSettingKey.LAUNCH_URI, SettingValue(value)) }

    /** A scene to show once, cleared by [clearLastScene] when it has been shown. */
    @set:Synchronized var lastTemplateId: SceneId? = null
        set(value) { field = value; put(JGOSettingKey.LAST_TEMPLATE_ID, SettingValue(value?.value)) }

    @set:Synchronized var lastContentId: ContentId? = null
        set(value) { field = value; put(JGOSettingKey.LAST_CONTENT_ID, SettingValue(value?.value)) }

    /** The top scene of the saved stack. */
    @set:Synchronized var currentSceneRef: SceneId? = null
        set(value) { field = value; put(JGOSettingKey.CURRENT_SCENE, SettingValue(value?.value)) }

    /** The scene stack as JSON (or the older "sceneId,contentId::::..." text). */
    @JvmField
    var savedSceneStack: String? = null

    /** The saved scene stack, as [savedSceneStack]. */
    fun getSavedSceneStack(): String? = savedSceneStack

    @set:Synchronized var stackJson: String?
        get() = savedSceneStack
        set(value) { savedSceneStack = value; put(JGOSettingKey.SCENE_STACK, SettingValue(value)) }

    /** Whether debug reports are on; written with the other settings by [save]. */
    @JvmField
    var debugEnabled: Boolean = false

    @JvmField
    var verboseLogging: Boolean = false

    @set:Synchronized var minimumAndroidVersion: String? = null
        set(value) { field = value; put(JGOSettingKey.MINIMUM_ANDROID_VERSION, SettingValue(value)) }

    @set:Synchronized var forceUpgradeRequired: Boolean = false
        set(value) { field = value; put(JGOSettingKey.FORCE_UPGRADE_REQUIRED, BooleanValue(value)) }

    @set:Synchronized var resetToken: String? = null
        set(value) { field = value; put(JGOSettingKey.RESET_TOKEN, SettingValue(value)) }

    /** The patron id the server last sent; written to the store by the caller. */
    @JvmField
    var patronId: String? = null

    /** The signed-in player's account; scene views are reported only while it is set. */
    @JvmField
    var accountId: String? = null

    @set:Synchronized var pushToken: String? = null
        set(value) { field = value; put(JGOSettingKey.PUSH_TOKEN, SettingValue(value)) }

    private var requestId: Long = 0

    @JvmField
    var lastLocation: LocationFix = LocationFix.UNKNOWN

    /** The last saved fix, for Java callers. */
    fun getLastLocation(): LocationFix = lastLocation

    var locationAccess: Boolean = false

    @JvmField
    var locationServicesEnabled: Boolean = false

    var locationPrompted: Boolean = false
        private set

    var pushPrompted: Boolean = false
        private set

    var cameraPrompted: Boolean = false

    var bluetoothPrompted: Boolean = false

    // Set while load() fills the fields, so reading doesn't write the values back. The setters that write
    // share load()'s lock: a value set on another thread while load() runs is neither skipped nor overwritten.
    private var loading = false

    private fun put(key: JGOSettingKey, value: SettingValue) {
        if (!loading) write(storage, key, value)
    }

    /** Reads every setting from the store. */
    @Synchronized
    fun load() {
        loaded = true
        loading = true
        appId = storage.getString(JGOSettingKey.APP_ID)
        serverUrl = storage.getString(JGOSettingKey.SERVER_URL)
        rootScene = SceneId.parse(storage.getString(JGOSettingKey.ROOT_SCENE))
        rootProperty = ContentId.parse(storage.getString(JGOSettingKey.ROOT_CONTENT))
        startScene = SceneId.parse(storage.getString(JGOSettingKey.START_SCENE))
        startProperty = ContentId.parse(storage.getString(JGOSettingKey.START_CONTENT))
        fallbackScene = SceneId.parse(storage.getString(JGOSettingKey.FALLBACK_SCENE))
        startUpTimeout = storage.getInt(JGOSettingKey.STARTUP_TIMEOUT) ?: 0
        storedStatusBarTheme = storage.getString(JGOSettingKey.STATUS_BAR_THEME)?.let { runCatching { SystemBarTheme.valueOf(it) }.getOrNull() }
        navigationBarTheme = storage.getString(JGOSettingKey.NAV_BAR_THEME)?.let { runCatching { SystemBarTheme.valueOf(it) }.getOrNull() }
        sceneId = storage.getString(JGOSettingKey.LAUNCH_SCENE)
        launchUri = storage.getString(JGOSettingKey.LAUNCH_URI)
        lastTemplateId = SceneId.parse(storage.getString(JGOSettingKey.LAST_TEMPLATE_ID))
        lastContentId = ContentId.parse(storage.getString(JGOSettingKey.LAST_CONTENT_ID))
        savedSceneStack = storage.getString(JGOSettingKey.SCENE_STACK)
        currentSceneRef = SceneId.parse(storage.getString(JGOSettingKey.CURRENT_SCENE))
        debugEnabled = storage.getBoolean(JGOSettingKey.DEBUG_ENABLED) ?: false
        verboseLogging = storage.getBoolean(JGOSettingKey.VERBOSE_LOGGING) ?: false
        minimumAndroidVersion = storage.getString(JGOSettingKey.MINIMUM_ANDROID_VERSION)
        forceUpgradeRequired = storage.getBoolean(JGOSettingKey.FORCE_UPGRADE_REQUIRED) ?: false
        resetToken = storage.getString(JGOSettingKey.RESET_TOKEN)
        patronId = storage.getString(JGOSettingKey.SERVER_PATRON_ID)
        accountId = storage.getString(JGOSettingKey.PLAYER_ID)
        pushToken = storage.getString(JGOSettingKey.PUSH_TOKEN)
        requestId = storage.getLong(JGOSettingKey.REQUEST_ID) ?: 0
        lastLocation = storage.getString(JGOSettingKey.LAST_LOCATION)?.let { readLocation(it) } ?: LocationFix.UNKNOWN
        locationAccess = storage.getBoolean(JGOSettingKey.LOCATION_STATUS) ?: false
        locationServicesEnabled = storage.getBoolean(JGOSettingKey.LOCATION_SERVICES_ENABLED) ?: false
        locationPrompted = storage.getBoolean(JGOSettingKey.PROMPTED_LOCATION_PERMISSION) ?: false
        pushPrompted = storage.getBoolean(JGOSettingKey.PROMPTED_PUSH_PERMISSION) ?: false
        cameraPrompted = storage.getBoolean(JGOSettingKey.PROMPTED_CAMERA_PERMISSION) ?: false
        bluetoothPrompted = storage.getBoolean(JGOSettingKey.PROMPTED_BLUETOOTH_PERMISSION) ?: false
        loading = false
        dirty = false
    }

    /** Loads the settings the first time only. */
    @Synchronized
    fun ensureLoaded() {
        if (!loaded) load()
    }

    fun refresh() = load()

    /** Writes the fields that are not written when they change. */
    @Synchronized
    fun save() {
        storage.putAll(
            mapOf(
                JGOSettingKey.LAST_LOCATION to SettingValue(writeLocation(lastLocation)),
                JGOSettingKey.LOCATION_STATUS to BooleanValue(locationAccess),
                JGOSettingKey.LOCATION_SERVICES_ENABLED to BooleanValue(locationServicesEnabled),
                JGOSettingKey.VERBOSE_LOGGING to BooleanValue(verboseLogging),
                JGOSettingKey.DEBUG_ENABLED to BooleanValue(debugEnabled),
                JGOSettingKey.PROMPTED_CAMERA_PERMISSION to BooleanValue(cameraPrompted),
                JGOSettingKey.PROMPTED_BLUETOOTH_PERMISSION to BooleanValue(bluetoothPrompted),
            )
        )
        dirty = false
    }

    /** Saves changes marked by [dirty]. */
    fun saveDeferred() {
        if (dirty) save()
    }

    fun edit(): SettingsEditor = storage

    fun storage(): SettingsEditor = storage

    fun sessionKey(): String? = storage.getString(JGOSettingKey.SESSION_KEY)

    @Synchronized
    fun setStatusBarTheme(theme: SystemBarTheme?) {
        storedStatusBarTheme = theme
        put(JGOSettingKey.STATUS_BAR_THEME, SettingValue(theme?.name))
    }

    @Synchronized
    fun setNavBarTheme(theme: SystemBarTheme?) {
        navigationBarTheme = theme
        put(JGOSettingKey.NAV_BAR_THEME, SettingValue(theme?.name))
    }

    fun clearLastScene() {
        lastTemplateId = null
        lastContentId = null
    }

    @Synchronized
    fun markLocationPrompted() {
        locationPrompted = true
        put(JGOSettingKey.PROMPTED_LOCATION_PERMISSION, BooleanValue(true))
    }

    @Synchronized
    fun markPushPrompted() {
        pushPrompted = true
        put(JGOSettingKey.PROMPTED_PUSH_PERMISSION, BooleanValue(true))
    }

    /** The id of the next request: 1, 2, 3, ... kept across launches. */
    @Synchronized
    fun nextRequestId(): Long {
        requestId += 1
        put(JGOSettingKey.REQUEST_ID, LongValue(requestId))
        return requestId
    }

    /**
     * Restarts the request counter so that the next id is [expectedNextSequenceNumber]; a token
     * that is not a number leaves the counter as it is.
     */
    @Synchronized
    fun reset(expectedNextSequenceNumber: String) {
        val next = expectedNextSequenceNumber.toLongOrNull() ?: return
        requestId = next - 1
        put(JGOSettingKey.REQUEST_ID, LongValue(requestId))
    }

    private fun writeLocation(fix: LocationFix): String? =
        if (fix === LocationFix.UNKNOWN) null else listOf(
            fix.latitude, fix.longitude, fix.altitude, fix.accuracy, fix.bearing, fix.speed, fix.timestamp, fix.provider ?: "",
        ).joinToString(",")

    private fun readLocation(text: String): LocationFix? {
        val parts = text.split(",")
        if (parts.size < 8) return null
        val numbers = parts.take(6).map { it.toFloatOrNull() ?: return null }
        val timestamp = parts[6].toLongOrNull() ?: return null
        return LocationFix(
            numbers[0], numbers[1], numbers[2], numbers[3], numbers[4], numbers[5], timestamp,
            parts.drop(7).joinToString(",").ifEmpty { null },
        )
    }

    companion object {
        /** Writes one setting to a store. */
        @JvmStatic
        fun write(editor: SettingsEditor, key: JGOSettingKey, value: SettingValue) {
            SettingWriter.write(SettingWriter(), editor, key, value)
        }
    }
}
