package com.calreren.sdk.integration.facebook

import android.net.Uri
import androidx.annotation.Keep
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOActionType.FACEBOOK_CONNECT
import com.calreren.sdk.actiondata.LambdaAction
import com.calreren.sdk.infra.AndroidExtensionContext
import com.calreren.sdk.infra.WebActionHandler
import com.calreren.sdk.ui.JGOShareData
import com.calreren.sdk.util.observeCallback
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

@Keep
class JGOAndroidFacebookExtension(
    private val context: AndroidExtensionContext
): WebActionHandler {
    companion object { internal val TAG = "JGOAndroidFacebookExtension" }
    private val logger get() = context.base.logger
    /**
     * Built once per extension. It registers the login callback and forwards every activity
     * result, so login and share dialogs get their outcomes through this manager.
     */
    private val callbackManager = CallbackManager.Factory.create().apply {
        LoginManager.getInstance().registerCallback(this, FacebookLoginCallback(this@JGOAndroidFacebookExtension))
        context.activityInteractor.activityResults.observeCallback { activityResult ->
            onActivityResult(activityResult.requestCode, activityResult.resultCode, activityResult.data)
        }
    }

    override fun onWebMessage(message: Map<String, Any?>) = Unit
    override fun getShareAction(): suspend (JGOShareData) -> Unit = this::doShareFacebook
    override fun getAction(params: ActionParams): ActionPerformer? = when (params.actionType) {
        FACEBOOK_CONNECT -> LambdaAction { ctx ->
            withContext(ctx.executor.main) {
                // Runs on the main executor and needs an attached activity.
                LoginManager.getInstance().logInWithReadPermissions(
                    context.activityInteractor.activity!!,
                    listOf("public_profile", "user_friends", "email")
                )
            }
        }
        else -> null
    }

    private suspend fun doShareFacebook(shareData: JGOShareData) {
        val desc = shareData.description
        val storeUri = Uri.parse(shareData.storeUrl)
        val imageUrl = shareData.imageUrl
        // A null or empty description becomes an empty quote. A non-empty image URL replaces the
        // store URL as the content URL.
        val shareLinkContent = ShareLinkContent.Builder()
            .setQuote(if (desc.isNullOrEmpty()) "" else desc)
            .setRef("ref")
            .setContentUrl(if (imageUrl.isNullOrEmpty()) storeUri else Uri.parse(imageUrl))
            .build()

        // Without an activity the share is skipped and the call returns at once.
        val activity = context.activityInteractor.activity ?: return
        // Suspends until the share callback resumes the continuation.
        suspendCoroutine { continuation ->
            val shareDialog = ShareDialog(activity).apply {
                registerCallback(callbackManager, FacebookShareCallback(continuation))
            }
            shareDialog.show(shareLinkContent)
        }
    }
}
