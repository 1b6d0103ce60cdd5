/*
 * Click handler for annotated text. It looks for a "URL" string annotation at the clicked
 * character offset, parses its link and queues one action on the scene session's action queue. A
 * UrlIgnoreTarget queues a back navigation, a SceneUrlTarget replaces the root scene, and an
 * HttpUrlTarget with a non-blank link queues an HTTP action. Clicks outside any URL annotation,
 * and any other target, queue nothing.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.ui.text.AnnotatedString
import com.calreren.sdk.actiondata.BackActionData
import com.calreren.sdk.actiondata.HttpActionData
import com.calreren.sdk.actiondata.JGOActionType
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.actiondata.NavigationAction
import com.calreren.sdk.box.HttpUrlTarget
import com.calreren.sdk.box.CalrerenUriParser
import com.calreren.sdk.box.SceneUrlTarget
import com.calreren.sdk.box.TextBox
import com.calreren.sdk.box.UrlIgnoreTarget
import com.calreren.sdk.ui.LifecycleStatefulAlt
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.ui.JGOLayerViewModel

internal class TextLinkClick(
    private val annotatedText: AnnotatedString,
    private val viewModel: LifecycleStatefulAlt,
) : (Int) -> Unit {
    override operator fun invoke(offset: Int) {
        // Start and end both equal the offset, so only annotations whose range covers that
        // character match; if several overlap, the first one is used.
        val urlAnnotation = annotatedText
            .getStringAnnotations(tag = "URL", start = offset, end = offset)
            .firstOrNull()

        if (urlAnnotation != null) {
            val url = urlAnnotation.item

            // Both casts throw if the view model is not a JGOLayerViewModel or its box is not a
            // TextBox.
            val tmp0 = (viewModel as JGOLayerViewModel).box as TextBox
            val context = tmp0.context
            // Besides "calreren:", links in the app's own link scheme (the manifest's VIEW filter) lead to scenes.
            val urlTarget = CalrerenUriParser.parse(url, "calreren")
            val session = context.scene.context
            when {
                (urlTarget == UrlIgnoreTarget) -> {
                    // The back action carries no target and is attributed to a button press.
                    session.actionQueue.enqueueTyped(
                        JGOActionType.NAVIGATE_BACK, BackActionData(
                            null,
                            causeType = JGOCauseType.CT_BUTTON_PRESS
                        )
                    )
                }
                (urlTarget is SceneUrlTarget) -> {
                    // The scene's sceneId, contentId and back flag pass into NavigationAction,
                    // with a web view cause.
                    session.actionQueue.enqueueTyped(
                        JGOActionType.REPLACE_ROOT_SCENE,
                        NavigationAction(
                            JGOCauseType.CT_WEBVIEW,
                            LaunchUriParams(urlTarget.sceneId, urlTarget.contentId, null, null),
                            null,
                            null,
                            urlTarget.back,
                        )
                    )
                }
                (urlTarget is HttpUrlTarget && !url.isBlank()) -> {
                    // The blank check uses the raw annotation text, while the request is built
                    // from the parsed target's url.
                    session.actionQueue.enqueueTyped(
                        JGOActionType.HTTP,
                        HttpActionData.fromUrl(urlTarget.url),
                    )
                }
            }
        }
    }
}
