package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGOBoxType
import com.calreren.sdk.network.models.BoxModel
import com.calreren.sdk.ui.JGOLayerViewModel

/**
 * Builds the box for [model] in [scene], placed in [parent], with the class of its type; container
 * types build their children in turn. A box drawn by a layer of its own gets that layer's view model.
 */
public fun createBox(scene: Scene, parent: ContainerNode, model: BoxModel): Box {
    val context = BoxContext(scene, parent, model)
    val box = when (model.type) {
        JGOBoxType.INCLUDE -> SceneBox(context)
        JGOBoxType.REPLICATOR, JGOBoxType.NON_SCROLLING_REPLICATOR -> JGOReplicatorBox(context)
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
        JGOBoxType.BARCODE -> BarcodeBox(context)
        JGOBoxType.PAGER -> JGOPagerBox(context)
        else -> ContainerBox(context)
    }
    JGOLayerViewModel.of(box)?.let { box.viewModel = it }
    return box
}
