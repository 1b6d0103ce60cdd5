package com.calreren.sdk.ui.compose

import com.calreren.sdk.box.FormField
import com.calreren.sdk.box.SliderStyle
import com.calreren.sdk.box.SwitchStyle
import com.calreren.sdk.ui.AbsoluteLayout
import com.calreren.sdk.ui.JGOGradientParameters
import com.calreren.sdk.ui.RadialGradientParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Text, slider, switch, loading, radial and linear gradient boxes of a scene draw through
 * renderLayer with their attributes bound (a loading ring in its color, gradients opaque unless
 * given opacities); the slider and switch hand input back to their boxes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FormLayersTest {
    @Test
    fun formBoxesDrawAndTakeInput() {
        val (_, root) = LayerSemantics.launch("""
            {"name": "forms", "last_modified": 3,
             "root_box": {"type": "box", "width": "100%", "height": "100%", "children": [
                 {"type": "text", "text": "Hello"},
                 {"type": "slider", "minValue": 0, "maxValue": 10, "value": "5", "width": 200, "top": 40},
                 {"type": "switch", "value": "false", "top": 100},
                 {"type": "loading", "width": 30, "height": 30, "top": 140, "color": "#ff0000"},
                 {"type": "radialGradient", "width": 50, "height": 50, "top": 180, "startColor": "#ff0000"},
                 {"type": "gradient", "width": 50, "height": 50, "top": 240, "angle": "up"}
             ]}}
        """)
        val (text, slider, switch) = root.childBoxes
        val (radial, gradient) = root.childBoxes.drop(4)

        // A text box is as large as its text; a switch has the switch's own size.
        val textBounds = (text.content as BaseComposeState).getItem() as AbsoluteLayout
        assertTrue(textBounds.width > 0 && textBounds.height > 0)
        val switchBounds = (switch.content as BaseComposeState).getItem() as AbsoluteLayout
        assertEquals(38f, switchBounds.width, 0f)

        val progress = slider.content as ProgressViewState
        assertTrue(progress.value.value is SliderStyle)
        assertEquals(0.5f, progress.progress.value, 0.001f)
        JGOSliderValueChange(progress, slider as com.calreren.sdk.ui.ListNode)(0.8f)
        assertEquals("8", (slider as FormField).getTextValue())

        val toggle = switch.content as SwitchViewState
        assertTrue(toggle.value.value is SwitchStyle)
        assertEquals(false, toggle.checked.value)
        JGOSwitchValueChange(toggle, switch as com.calreren.sdk.ui.ScrollableNode)(true)
        assertEquals("true", (switch as FormField).getTextValue())

        // The loading ring takes the box's color.
        assertEquals(255, (root.childBoxes[3].content as ColorPickerViewState).color.value.red)
        // A gradient without opacities is opaque.
        val ring = (radial.content as TextViewState).text.value as RadialGradientParameters
        assertEquals(255, ring.startColor.red)
        assertEquals(255, ring.startColor.alpha)
        assertTrue((gradient.content as OverlayViewState).content.value is JGOGradientParameters)
    }
}
