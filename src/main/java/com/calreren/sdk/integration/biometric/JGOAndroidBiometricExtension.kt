/*
 * The four credential actions each return a LambdaAction. Store, submit and retrieve act only when
 * both values are non-null and authenticate() then returns true. That method suspends on the main
 * dispatcher until the prompt's callback resumes the coroutine: true on success, false on error.
 * Delete clears the store with no check.
 */
package com.calreren.sdk.integration.biometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.LambdaAction
import com.calreren.sdk.actiondata.asString
import com.calreren.sdk.actiondata.get
import com.calreren.sdk.monitor.StringVariableType
import com.calreren.sdk.infra.AndroidExtensionContext
import com.calreren.sdk.infra.JGOExtension
import com.calreren.sdk.util.JGOUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Biometric credentials on Android: androidx.biometric's prompt checks the user; the credentials
 * are kept in the app's encrypted preferences, into which those of the plain file an earlier
 * version kept are moved. Without a usable biometric sensor every check fails.
 */
class JGOAndroidBiometricExtension(private val context: AndroidExtensionContext) : JGOBiometricExtension(), JGOExtension {
    /**
     * Created when the extension is constructed. The copy from the old preferences file runs on
     * every construction, not only the first.
     */
    private val store = EncryptedSharedPreferences.create("secure-jgo_biometric_credentials",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context.appContext,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    ).also { JGOUtils.copyPreferences(context.appContext.getSharedPreferences("jgo_biometric_credentials", Context.MODE_PRIVATE), it) }

    /** Whether credentials are kept. */
    val hasCredentials: Boolean get() = store.contains(USERNAME)

    private suspend fun authenticate(): Boolean {
        // Only BIOMETRIC_STRONG counts; a device with only weaker biometrics or a screen lock is
        // treated as unavailable.
        val available = BiometricManager.from(context.appContext)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        val activity = context.activityInteractor.activity
        // Without an activity to host the prompt, the check fails at once and no prompt is shown.
        if (!available || activity == null) {
            context.base.logger.info("JGOBiometric", null) { "Biometric check unavailable" }
            return false
        }
        // BiometricPrompt must be built and shown on the main thread, hence the switch.
        return withContext(context.base.executor.main()) {
            suspendCancellableCoroutine { continuation ->
                val callback = object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = continuation.resume(true)
                    // onAuthenticationFailed is not overridden, so one rejected attempt keeps the
                    // prompt open. The Cancel button arrives here as an error and resumes with
                    // false.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = continuation.resume(false)
                }
                BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).authenticate(
                    BiometricPrompt.PromptInfo.Builder().setTitle("Confirm it's you").setNegativeButtonText("Cancel").build()
                )
            }
        }
    }

    override fun storeCredentials(params: ActionParams): ActionPerformer = LambdaAction {
        val username = params[0].asString()
        val password = params[1].asString()
        // The null checks run first, so missing parameters never show a prompt; apply() writes in
        // the background.
        if (username != null && password != null && authenticate()) {
            store.edit().putString(USERNAME, username).putString(PASSWORD, password).apply()
        }
    }

    override fun submitCredentials(params: ActionParams): ActionPerformer = LambdaAction {
        val username = store.getString(USERNAME, null)
        val password = store.getString(PASSWORD, null)
        // With nothing stored, the user is not prompted and no request is made.
        if (username != null && password != null && authenticate()) {
            networkQueue.makeSubmitRequest(mapOf("username" to username, "password" to password))
        }
    }

    override fun retrieveCredentials(params: ActionParams): ActionPerformer = LambdaAction {
        val username = store.getString(USERNAME, null)
        val password = store.getString(PASSWORD, null)
        if (username != null && password != null && authenticate()) {
            // Parameters 0 and 1 name the variables that receive the username and password; a null
            // name skips that variable.
            params[0].asString()?.let { variableRepository.createVariable(it, StringVariableType.INSTANCE, null).update(username, true, true) }
            params[1].asString()?.let { variableRepository.createVariable(it, StringVariableType.INSTANCE, null).update(password, true, true) }
        }
    }

    override fun deleteCredentials(params: ActionParams): ActionPerformer = LambdaAction {
        store.edit().clear().apply()
    }

    private companion object {
        const val USERNAME = "username"
        const val PASSWORD = "password"
    }
}
