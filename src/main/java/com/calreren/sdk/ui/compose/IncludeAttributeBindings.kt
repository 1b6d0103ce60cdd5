package com.calreren.sdk.ui.compose

import com.calreren.sdk.box.SceneBox
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.AttributeBinder
import com.calreren.sdk.ui.IncludeSceneViewModel
import com.calreren.sdk.ui.bind

/** Include bindings: the scene the box shows (its child) reaches the state as its root's view model; none until shown. */
val IncludeAttributeBindings = AttributeBinder<SliderViewState, SceneBox> {
    bind(JGONodeAttributeKey.BOX_CHILDREN) { box ->
        value.value = box.includedScene?.let { IncludeSceneViewModel(it.rootBox.viewModel, it.templateId, box.transition) }
    }
}
