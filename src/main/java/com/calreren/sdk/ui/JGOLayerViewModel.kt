package com.calreren.sdk.ui

import com.calreren.sdk.box.AnnulusBox
import com.calreren.sdk.box.BarcodeBox
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.JGOImageBox
import com.calreren.sdk.box.JGOLottieBox
import com.calreren.sdk.box.JGOPagerBox
import com.calreren.sdk.box.JGOSignatureBox
import com.calreren.sdk.box.JGOWebviewBox
import com.calreren.sdk.box.SliderBox
import com.calreren.sdk.box.SwitchBox
import com.calreren.sdk.box.TextBox
import com.calreren.sdk.box.params.JGOBoxType
import com.calreren.sdk.box.params.JGONodeAttributeKey

/**
 * The view model of a box drawn by one Compose layer: the layer's state is the box's view while
 * the layer is shown. A state that comes takes every attribute of the box at once; later changes
 * reach it through the box's view updater.
 */
abstract class JGOLayerViewModel(@JvmField val box: Box) : BaseViewModel, ContainerOps {
    override fun addChild(child: UiNode) {
        box.addChild(child)
        JGOViewBindings.applyBoxAttributes(box, child, JGONodeAttributeKey.values().toSet())
    }

    override fun clearChildren() {
        box.clearChildren()
    }

    companion object {
        /**
         * The layer view model of [box] by its class (plain and flex boxes and submit buttons by their type); null
         * for a box no layer of its own draws.
         */
        @JvmStatic
        fun of(box: Box): BaseViewModel? = when (box) {
            is AnnulusBox -> JGOAnnulusLayerViewModel(box)
            is BarcodeBox -> JGOBarcodeLayerViewModel(box)
            // An image whose definition gives a zoom is panned and zoomed by the user.
            is JGOImageBox if JGONodeAttributeKey.IMAGEBOX_ZOOM in box.context.model.attributes -> JGOZoomableImageLayerViewModel(box)
            is JGOImageBox -> JGOImageLayerViewModel(box)
            is com.calreren.sdk.box.JGOReplicatorBox -> JGOReplicatorLayerViewModel(box)
            is com.calreren.sdk.box.SceneBox -> JGOIncludeLayerViewModel(box)
            is JGOLottieBox -> JGOLottieLayerViewModel(box)
            is JGOPagerBox -> JGOPagerLayerViewModel(box)
            is JGOSignatureBox -> JGOSignatureLayerViewModel(box)
            is JGOWebviewBox -> JGOWebLayerViewModel(box)
            is TextBox -> JGOTextLayerViewModel(box)
            is SliderBox -> JGOSliderViewModel(box)
            is SwitchBox -> JGOSwitchViewModel(box)
            else -> when (box.type) {
                // A submit button is drawn as a container of its children.
                JGOBoxType.BOX, JGOBoxType.NON_SCROLLING_BOX, JGOBoxType.SUBMITBUTTON,
                JGOBoxType.FLEX, JGOBoxType.NON_SCROLLING_FLEX -> JGOContainerLayerViewModel(box)
                JGOBoxType.GRADIENT -> JGOGradientViewModel(box)
                JGOBoxType.RADIAL_GRADIENT -> JGORadialGradientViewModel(box)
                JGOBoxType.LOADING -> JGOLoadingViewModel(box)
                JGOBoxType.VIDEO -> JGOVideoViewModel(box)
                JGOBoxType.PDF -> JGOPDFViewModel(box)
                JGOBoxType.TEXTFIELD, JGOBoxType.TEXTAREA -> JGOTextFieldViewModel(box)
                else -> null
            }
        }
    }
}
