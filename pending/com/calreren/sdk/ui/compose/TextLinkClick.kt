package com.calreren.sdk.ui.compose

import androidx.compose.ui.text.AnnotatedString
import com.calreren.sdk.actiondata.BackActionData
import com.calreren.sdk.actiondata.HttpActionData
import com.calreren.sdk.actiondata.JGOActionType
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.actiondata.NavigationAction
import com.calreren.sdk.box.HttpUrlTarget
import com.calreren.sdk.box.JGOWebviewBox
import com.calreren.sdk.box.SceneUrlTarget
import com.calreren.sdk.box.TextBox
import com.calreren.sdk.box.UrlIgnoreTarget
import com.calreren.sdk.ui.LifecycleStatefulAlt
import ta.ScenePresenter

internal class TextLinkClick(
    private val annotatedText: AnnotatedString,
    private val viewModel: LifecycleStatefulAlt,
) : (Int) -> Unit {
    override operator fun invoke(offset: Int) {
        // Start and end both equal the offset, so only URL annotations covering the tapped
        // character match; the first one wins.
        val urlAnnotation = annotatedText
            .getStringAnnotations(tag = "URL", start = offset, end = offset)
            .firstOrNull()

        // Taps outside any URL annotation do nothing.
        if (urlAnnotation != null) {
            val url = urlAnnotation.item

            // A non-TextBox view model throws ClassCastException.
            val tmp0 = viewModel as TextBox
            val context = tmp0.context
            val urlTarget = JGOWebviewBox.parse(url, context.session.services.appConfig.baseUri.scheme)
            val session = context.session
            // A target matching no branch, including an HTTP target from a blank URL, enqueues
            // nothing.
            when {
                (urlTarget == UrlIgnoreTarget) -> {
                    // An ignore target navigates back, recorded as a button press.
                    session.services.actionQueue.enqueueTyped(
                        JGOActionType.NAVIGATE_BACK, BackActionData(
                            null,
                            causeType = JGOCauseType.CT_BUTTON_PRESS
                        )
                    )
                }
                (urlTarget is SceneUrlTarget) -> {
                    // The link decides whether the parent or root scene is replaced.
                    session.services.actionQueue.enqueueTyped(
                        JGOActionType.REPLACE_ROOT_SCENE,
                        NavigationAction(
                            JGOCauseType.CT_WEBVIEW,
                            ScenePresenter.create(urlTarget.sceneName, urlTarget.scenePresenter),
                            null,
                            urlTarget.replaceParent,
                            urlTarget.replaceRoot,
                        )
                    )
                }
                (urlTarget is HttpUrlTarget && !url.isBlank()) -> {
                    session.services.actionQueue.enqueueTyped(
                        JGOActionType.HTTP,
                        HttpActionData.fromUrl(urlTarget.url),
                    )
                }
            }
        }
    }
}
