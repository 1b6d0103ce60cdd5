package com.calreren.sdk.infra

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine

private const val PERMISSION_REQUEST_CODE = 817

/**
 * Reads the app's permissions from the system and asks the user for them. A prompt waits in
 * [pendingContinuation] until the permission sync after the system dialog resumes it.
 */
open class ConfigProvider(
    private val context: Context,
    private val activityInteractor: ActivityResultInteractor,
) : PermissionPromptSource {
    @JvmField
    var pendingContinuation: Continuation<Unit>? = null

    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Location gives ALWAYS with background access and FOREGROUND with foreground access only; the
     * other permissions give ALWAYS when granted. A permission the system does not have on this
     * version counts as granted.
     */
    fun getAccessLevel(perm: JGOAppPermission): JGOAccessLevel {
        val permissions = systemPermissions(perm)
        if (permissions.isEmpty() || permissions.all { hasPermission(it) }) {
            if (perm != JGOAppPermission.LOCATION) return JGOAccessLevel.ALWAYS
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            ) JGOAccessLevel.ALWAYS else JGOAccessLevel.FOREGROUND
        }
        return JGOAccessLevel.NONE
    }

    /** Asks for [perm] and gives its level once the answer is synced; NONE with no activity. */
    suspend fun promptPermission(perm: JGOAppPermission): JGOAccessLevel {
        val permissions = systemPermissions(perm)
        if (permissions.isEmpty()) return getAccessLevel(perm)
        val activity = activityInteractor.currentActivity ?: return getAccessLevel(perm)
        suspendCancellableCoroutine<Unit> { continuation ->
            pendingContinuation = continuation
            activity.requestPermissions(permissions.toTypedArray(), PERMISSION_REQUEST_CODE)
        }
        return getAccessLevel(perm)
    }

    private fun systemPermissions(perm: JGOAppPermission): List<String> = when (perm) {
        JGOAppPermission.CAMERA -> listOf(Manifest.permission.CAMERA)
        JGOAppPermission.LOCATION -> listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        JGOAppPermission.NOTIFICATIONS ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                emptyList()
            }
        JGOAppPermission.BLUETOOTH ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            } else {
                emptyList()
            }
    }
}
