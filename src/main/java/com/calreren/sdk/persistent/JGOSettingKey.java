/*
 * Lists the keys under which settings are saved; each constant carries its own store name, which
 * is fixed when the constant is built and read back through getKey.
 */
package com.calreren.sdk.persistent;

/**
 * The keys settings are stored under. getKey() is the name in the store.
 */
public enum JGOSettingKey {
    /**
     * Each string is the name a value is saved under, so changing one would leave values saved
     * under the old name unreachable through this key; renaming only the constant leaves the
     * stored name unchanged.
     */
    SALT("salt"),
    PLAYER_ID("player_id"),
    SESSION_KEY("session_key"),
    SERVER_PATRON_ID("server_patron_id"),
    APP_ID("app_id"),
    SERVER_URL("server_url"),
    ROOT_SCENE("root_scene"),
    ROOT_CONTENT("root_content"),
    START_SCENE("start_scene"),
    START_CONTENT("start_content"),
    FALLBACK_SCENE("fallback_scene"),
    STARTUP_TIMEOUT("startup_timeout"),
    STATUS_BAR_THEME("status_bar_theme"),
    NAV_BAR_THEME("nav_bar_theme"),
    LAUNCH_SCENE("launch_scene"),
    LAUNCH_URI("launch_uri"),
    LAST_TEMPLATE_ID("last_template_id"),
    LAST_CONTENT_ID("last_content_id"),
    SCENE_STACK("scene_stack"),
    CURRENT_SCENE("current_scene"),
    DEBUG_ENABLED("debug_enabled"),
    VERBOSE_LOGGING("verbose_logging"),
    MINIMUM_ANDROID_VERSION("minimum_android_version"),
    FORCE_UPGRADE_REQUIRED("force_upgrade_required"),
    RESET_TOKEN("reset_token"),
    REQUEST_ID("request_id"),
    PUSH_TOKEN("push_token"),
    LAST_LOCATION("last_location"),
    LOCATION_STATUS("location_status"),
    LOCATION_SERVICES_ENABLED("location_services_enabled"),
    PROMPTED_LOCATION_PERMISSION("prompted_location_permission"),
    PROMPTED_PUSH_PERMISSION("prompted_push_permission"),
    PROMPTED_CAMERA_PERMISSION("prompted_camera_permission"),
    PROMPTED_BLUETOOTH_PERMISSION("prompted_bluetooth_permission");

    /**
     * Set once per constant by the constructor and never changed afterwards.
     */
    private final String key;

    JGOSettingKey(String key) {
        this.key = key;
    }

    /**
     * Returns the string the constant was built with; for example, SCENE_STACK.getKey() gives
     * "scene_stack".
     */
    public final String getKey() {
        return key;
    }
}
