package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGOBoxType
import com.calreren.sdk.network.models.BoxModel

/**
 * Builds the box for [model] in [scene], placed in [parent], with the class of its type; container
 * types build their children in turn.
 */
public fun createBox(scene: Scene, parent: ContainerNode, model: BoxModel): Box {
    val context = BoxContext(scene, parent, model)
    return when (model.type) {
        JGOBoxType.INCLUDE -> SceneBox(context)
        JGOBoxType.GRADIENT, JGOBoxType.RADIAL_GRADIENT -> JGOGradientBox(context)
        JGOBoxType.ANNULUS -> AnnulusBox(context)
        JGOBoxType.SLIDER -> SliderBox(context)
        JGOBoxType.SWITCH -> SwitchBox(context)
        JGOBoxType.PDF -> PdfBox(context)
        JGOBoxType.TIMER -> TimerBox(context)
        JGOBoxType.SUBMITBUTTON -> FormSubmitBox(context)
        JGOBoxType.LOTTIE -> JGOLottieBox(context)
        JGOBoxType.VIDEO -> JGOVideoBox(context)
        JGOBoxType.WEBVIEW -> JGOWebviewBox(context)
        JGOBoxType.IMAGE -> JGOImageBox(context)
        JGOBoxType.SIGNATURE -> JGOSignatureBox(context)
        JGOBoxType.PULL -> PullBox(context)
        JGOBoxType.SHAKE -> ShakeBox(context)
        JGOBoxType.SWIPE -> SwipeBox(context)
        JGOBoxType.HW_BTN -> ButtonBox(context)
        JGOBoxType.TEXT -> TextBox(context)
        JGOBoxType.TEXTFIELD, JGOBoxType.TEXTAREA, JGOBoxType.HIDDENFIELD -> FormField(context)
        else -> ContainerBox(context)
    }
}
