/*
 * Provides Facebook login and link sharing for the extension. All Facebook results flow through
 * one callback manager, created at construction, which receives every activity result observed on
 * the activity interactor. A login is started through the FACEBOOK_CONNECT action and reported to
 * a FacebookLoginCallback. Sharing is exposed by getShareAction, which builds link content, shows
 * a share dialog and suspends until a FacebookShareCallback resumes the call.
 */
package com.calreren.sdk.integration.facebook

import android.net.Uri
import androidx.annotation.Keep
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOActionType.FACEBOOK_CONNECT
import com.calreren.sdk.actiondata.LambdaAction
import com.calreren.sdk.android.ui.ActivityResult2
import com.calreren.sdk.infra.AndroidExtensionContext
import com.calreren.sdk.infra.JGOExtension
import com.calreren.sdk.infra.WebActionHandler
import com.calreren.sdk.ui.JGOShareData
import com.calreren.sdk.util.observeCallback
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

@Keep
class JGOAndroidFacebookExtension(
    @JvmField internal val context: AndroidExtensionContext
): WebActionHandler, JGOExtension {
    companion object { internal val TAG = "JGOAndroidFacebookExtension" }
    private val logger get() = context.base.logger
    /**
     * Each activity result is forwarded here, so the registered login callback and any share
     * callbacks can receive their outcomes.
     */
    private val callbackManager = CallbackManager.Factory.create().apply {
        LoginManager.getInstance().registerCallback(this, FacebookLoginCallback(this@JGOAndroidFacebookExtension) as FacebookCallback<LoginResult>)
        context.activityInteractor.onResultCallbacks.observeCallback { activityResult -> activityResult as ActivityResult2
            onActivityResult(activityResult.requestCode, activityResult.resultCode, activityResult.data)
        }
    }

    override fun onWebMessage(message: Map<*, *>) = Unit
    /**
     * A suspending one-argument function compiles to a Function2 whose second argument is the
     * continuation, so doShareFacebook fits this type.
     */
    override fun getShareAction(): Function2<*, *, *> = this::doShareFacebook as Function2<*, *, *>
    override fun getAction(params: ActionParams): ActionPerformer? = when (params.actionType) {
        FACEBOOK_CONNECT -> LambdaAction { ctx ->
            withContext(ctx.executor.main()) {
                // This runs on the main executor, and the !! throws if no activity is attached
                // when the login starts.
                LoginManager.getInstance().logInWithReadPermissions(
                    context.activityInteractor.activity!!,
                    listOf("public_profile", "user_friends", "email")
                )
            }
        }
        else -> null
    }

    /** The answer to the profile request that follows a login: its error, or that the profile came. */
    fun onMe(profile: JSONObject?, response: GraphResponse) {
        logger.debug(TAG, null) { "profile request: ${response.error ?: "answered"}" }
    }

    private suspend fun doShareFacebook(shareData: JGOShareData) {
        val desc = shareData.description
        val storeUri = Uri.parse(shareData.storeUrl)
        val imageUrl = shareData.imageUrl
        // The content URL uses imageUrl unless it is null or empty; for example, an empty imageUrl
        // links to the store URL instead.
        val shareLinkContent = ShareLinkContent.Builder()
            .setQuote(if (desc.isNullOrEmpty()) "" else desc)
            .setRef("ref")
            .setContentUrl(if (imageUrl.isNullOrEmpty()) storeUri else Uri.parse(imageUrl))
            .build()

        // With no attached activity, the share returns at once and no dialog is shown.
        val activity = context.activityInteractor.activity ?: return
        // The call returns only when the registered FacebookShareCallback resumes this
        // continuation.
        suspendCoroutine<Unit> { continuation ->
            val shareDialog = ShareDialog(activity).apply {
                registerCallback(callbackManager, FacebookShareCallback(continuation) as FacebookCallback<Sharer.Result>)
            }
            shareDialog.show(shareLinkContent)
        }
    }
}
