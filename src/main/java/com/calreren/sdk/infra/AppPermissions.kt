package com.calreren.sdk.infra

/**
 * The app's runtime permissions as actions and reports see them: prompts for a permission or a
 * list of services, and the last known access level of each permission.
 */
interface AppPermissions {
    /** Prompts for [permission] and gives the level the user granted. */
    suspend fun awaitPermissionRequest(permission: JGOAppPermission): JGOAccessLevel

    /** Prompts for each named service ("location", "push", "camera", "bluetooth") in order. */
    suspend fun promptForServices(args: Collection<String>)

    /** Records [accessLevel] for [perm] and announces it when it changed. */
    fun onPermissionChanged(perm: JGOAppPermission, accessLevel: JGOAccessLevel)

    /** The last known access level of [perm]. */
    fun getAccessLevel(perm: JGOAppPermission): JGOAccessLevel

    /** The last known access level of [perm], as reports read it. */
    fun permissionStatus(perm: JGOAppPermission): JGOAccessLevel = getAccessLevel(perm)
}
