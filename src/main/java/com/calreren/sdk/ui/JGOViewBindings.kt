/*
 * Copies a Box's evaluated attribute values onto its view state, choosing the code to run by
 * attribute key. commonBuilder registers blocks that apply to boxes of any type and is wrapped
 * once in COMMON. bindingsMap adds one Bindings per JGOBoxType, or null for types with no view.
 * applyBoxAttributes walks a set of keys and, for each key, calls the common blocks and then the
 * blocks for the box's type, passing each the UiNode and the Box.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.JGOScrollDirection
import com.calreren.sdk.box.ReplicatorScene
import com.calreren.sdk.box.params.EdgeInsets
import com.calreren.sdk.box.params.JGOBoxType
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.compose.BaseComposeState
import com.calreren.sdk.ui.compose.ScrollMetricsViewState
import com.calreren.sdk.util.HexColor
import com.calreren.sdk.util.UiDefaults

/**
 * Maps box attributes to view properties and applies attribute changes to views
 *
 * Each bind call pairs a block with the attribute keys listed before it. Several keys, such as
 * BOX_BOUNDS_WIDTH and USERINTERACTION_PRESSABLE, appear in more than one call, so more than one
 * block is tied to them.
 */
object JGOViewBindings {
    /**
     * Builder run against an AttributeBinder. Inside each bind block the receiver is the
     * BaseComposeState being updated and box is the source node, so bare assignments such as item,
     * background or hovered write into that state.
     */
    val commonBuilder: AttributeBinder<BaseComposeState, Box>.() -> Unit = {
        bind(
            JGONodeAttributeKey.BOX_BORDERS,
            JGONodeAttributeKey.BOX_BORDER_BOTTOM,
            JGONodeAttributeKey.BOX_BORDER_LEFT,
            JGONodeAttributeKey.BOX_BORDER_RIGHT,
            JGONodeAttributeKey.BOX_BORDER_TOP,
            JGONodeAttributeKey.BOX_BORDER_COLORS,
            JGONodeAttributeKey.BOX_BORDER_COLOR_BOTTOM,
            JGONodeAttributeKey.BOX_BORDER_COLOR_LEFT,
            JGONodeAttributeKey.BOX_BORDER_COLOR_RIGHT,
            JGONodeAttributeKey.BOX_BORDER_COLOR_TOP,
            JGONodeAttributeKey.BOX_ROUNDED_CORNERS,
            JGONodeAttributeKey.BOX_ROUNDED_CORNER_BOTTOMLEFT,
            JGONodeAttributeKey.BOX_ROUNDED_CORNER_BOTTOMRIGHT,
            JGONodeAttributeKey.BOX_ROUNDED_CORNER_TOPLEFT,
            JGONodeAttributeKey.BOX_ROUNDED_CORNER_TOPRIGHT,
            JGONodeAttributeKey.BOX_BOUNDS_WIDTH,
            JGONodeAttributeKey.BOX_BOUNDS_HEIGHT,
            JGONodeAttributeKey.BOX_BOUNDS_LEFT,
            JGONodeAttributeKey.BOX_BOUNDS_TOP,
            JGONodeAttributeKey.BOX_MARGINS,
            JGONodeAttributeKey.BOX_MARGIN_BOTTOM,
            JGONodeAttributeKey.BOX_MARGIN_LEFT,
            JGONodeAttributeKey.BOX_MARGIN_RIGHT,
            JGONodeAttributeKey.BOX_MARGIN_TOP,
            JGONodeAttributeKey.BOX_PADDINGS,
            JGONodeAttributeKey.BOX_PADDING_BOTTOM,
            JGONodeAttributeKey.BOX_PADDING_LEFT,
            JGONodeAttributeKey.BOX_PADDING_RIGHT,
            JGONodeAttributeKey.BOX_PADDING_TOP,
            JGONodeAttributeKey.FLEXBOX_CHILD_ATTR_ALIGN_SELF,
            JGONodeAttributeKey.FLEXBOX_CHILD_ATTR_GROW,
        ) { box ->
            item = if ((box.parent as? Box)?.isFlexbox() == true) {
                // A child of a flexbox parent gets RelativeLayout, leaving placement to the flex
                // layout. Because of the safe cast and the == true check, a null parent or a
                // parent that is not a Box falls through to the absolute branch.
                RelativeLayout(box)
            } else {
                // Otherwise position and size come straight from the evaluated bounds, each
                // converted to Float, with margins taken from JGOEdges(box).
                val absolute = box.bounds
                AbsoluteLayout(
                    x = absolute.left.evaluateIfNeeded().toFloat(),
                    y = absolute.top.evaluateIfNeeded().toFloat(),
                    width = absolute.width.evaluateIfNeeded().toFloat(),
                    height = absolute.height.evaluateIfNeeded().toFloat(),
                    margins = JGOEdges(box)
                )
            }

            val borders = box.borders
            // All four widths and all four colors are rebuilt together. A change to any single
            // border key therefore recomputes the whole set, and each color string goes through
            // HexColor.parse.
            error = JGOBorderParams(
                left = borders.left.evaluateIfNeeded().toFloat(),
                top = borders.top.evaluateIfNeeded().toFloat(),
                right = borders.right.evaluateIfNeeded().toFloat(),
                bottom = borders.bottom.evaluateIfNeeded().toFloat(),
                colorLeft = HexColor.parse(borders.colorLeft.evaluateIfNeeded()),
                colorTop = HexColor.parse(borders.colorTop.evaluateIfNeeded()),
                colorRight = HexColor.parse(borders.colorRight.evaluateIfNeeded()),
                colorBottom = HexColor.parse(borders.colorBottom.evaluateIfNeeded()),
            )
        }

        bind(
            JGONodeAttributeKey.BOX_CONSTRAINTS_MAX_CHILD_EXTENT_X,
            JGONodeAttributeKey.BOX_CONSTRAINTS_MAX_CHILD_EXTENT_Y,
            JGONodeAttributeKey.BOX_BOUNDS_WIDTH,
            JGONodeAttributeKey.BOX_BOUNDS_HEIGHT,
        ) { box ->
            if (this is ScrollMetricsViewState) {
                // Skipped only when the box is both a ReplicatorScene and a flexbox. A
                // non-replicator flexbox, or a replicator that is not a flexbox, still continues.
                if (box !is ReplicatorScene || !box.isFlexbox()) {
                    val bounds = box.bounds
                    // Along a scrolling axis the extent comes from the children instead of the bounds.
                    when (box.scrollDirection()) {
                        // With no scrolling, the state is updated only when needsContentSize() is
                        // true, using the box's own bounds. Otherwise nothing is set and the
                        // previous values remain.
                        JGOScrollDirection.NONE -> {
                            if (box.needsContentSize()) {
                                setScrollPosition(
                                    bounds.width.evaluateIfNeeded().toFloat(),
                                    bounds.height.evaluateIfNeeded().toFloat(),
                                )
                            }
                        }
                        JGOScrollDirection.VERTICAL -> {
                            setScrollPosition(
                                bounds.width.evaluateIfNeeded().toFloat(),
                                box.maxChildExtentY.evaluateIfNeeded().toFloat(),
                            )
                        }
                        JGOScrollDirection.HORIZONTAL -> {
                            setScrollPosition(
                                box.maxChildExtentX.evaluateIfNeeded().toFloat(),
                                bounds.height.evaluateIfNeeded().toFloat(),
                            )
                        }
                        else -> {
                            // Any other direction value takes both dimensions from the children:
                            // maxChildExtentX for width and maxChildExtentY for height.
                            setScrollPosition(
                                box.maxChildExtentX.evaluateIfNeeded().toFloat(),
                                box.maxChildExtentY.evaluateIfNeeded().toFloat(),
                            )
                        }
                    }
                }
            }
        }

        bind(JGONodeAttributeKey.BOX_SCROLL_X, JGONodeAttributeKey.BOX_SCROLL_Y) { box ->
            if (this is ScrollMetricsViewState) {
                // Only a ScrollMetricsViewState receives these values. scrollX and scrollY are
                // evaluated as Float and passed as width and height, and any other state type
                // ignores both keys.
                setViewportSize(
                    width = box.scrollX.evaluateIfNeeded().toFloat(),
                    height = box.scrollY.evaluateIfNeeded().toFloat(),
                )
            }
        }

        bind(
            JGONodeAttributeKey.BOX_ROUNDED_CORNERS,
            JGONodeAttributeKey.BOX_ROUNDED_CORNER_BOTTOMLEFT,
            JGONodeAttributeKey.BOX_ROUNDED_CORNER_BOTTOMRIGHT,
            JGONodeAttributeKey.BOX_ROUNDED_CORNER_TOPLEFT,
            JGONodeAttributeKey.BOX_ROUNDED_CORNER_TOPRIGHT,
        ) { box ->
            val borderRadius = box.cornerRadii
            // The four corner radii are evaluated and passed by name into an EdgeInsets. Because
            // the arguments are named, listing bottom before right does not change which side gets
            // which radius.
            padding = EdgeInsets(
                left = borderRadius.left.evaluateIfNeeded().toFloat(),
                top = borderRadius.top.evaluateIfNeeded().toFloat(),
                bottom = borderRadius.bottom.evaluateIfNeeded().toFloat(),
                right = borderRadius.right.evaluateIfNeeded().toFloat(),
            )
        }

        bind(
            JGONodeAttributeKey.BOX_BG_COLOR,
        ) { box ->
            background = box.appearance.backgroundColor(ParseContext.DEFAULT) ?: UiDefaults.transparent
        }

        bind(
            JGONodeAttributeKey.BOX_OVERLAY_COLOR,
            JGONodeAttributeKey.USERINTERACTION_PRESSABLE,
        ) { box ->
            if (
                box.isPressable() ||
                box.scrollDirection() != JGOScrollDirection.NONE ||
                box.boxType() == JGOBoxType.PDF
            ) {
                // Set only for pressable, scrolling or PDF boxes. For any other box no assignment
                // happens, so foreground keeps whatever value it already held rather than being
                // cleared.
                foreground = box.appearance.overlayColor.evaluateIfNeeded()
            }
        }

        bind(
            JGONodeAttributeKey.BOX_OPACITY,
        ) { box ->
            scale = box.appearance.opacity.evaluateIfNeeded().toDouble()
        }

        bind(
            JGONodeAttributeKey.BOX_ELEVATION,
        ) { box ->
            rotation = box.appearance.elevation.evaluateIfNeeded().toFloat()
        }

        bind(
            JGONodeAttributeKey.BOX_VISIBLE,
        ) { box ->
            enabled = box.isVisible(ParseContext.DEFAULT)
        }

        bind(
            JGONodeAttributeKey.FORMFIELDBOX_ENABLED,
            JGONodeAttributeKey.USERINTERACTION_PRESSABLE
        ) { box ->
            val isHovered = box.isPressable()
            box.boxType()
            // hovered follows isPressable() alone, while pressed also needs a press action and the
            // box not being disabled. For example, a pressable box that is disabled ends with
            // hovered true and pressed false.
            val isPressed = box.hasPressAction() && !box.isDisabled()
            hovered = isHovered
            pressed = isPressed
        }

        bind(
            JGONodeAttributeKey.BOX_ACCESSIBILITY_LABEL,
            JGONodeAttributeKey.USERINTERACTION_PRESSABLE,
        ) { box ->
            val tag = JGOAccessibilityTraits(
                label = box.accessibilityLabel.evaluateIfNeeded(),
                isEnabled = box.isAccessibilityButton(),
            )
            // this.tag refers to the state property; the local val named tag would otherwise
            // shadow it.
            this.tag = tag
        }
    }

    /**
     * Built once from commonBuilder and consulted by applyBoxAttributes for every box, before that
     * box's type-specific bindings run.
     */
    val COMMON = Bindings(commonBuilder)

    /**
     * Built eagerly over every enum value, so each JGOBoxType has an entry, possibly null. The
     * when has no else branch, so adding a new JGOBoxType constant fails to compile until it is
     * mapped here.
     */
    val bindingsMap = JGOBoxType.values().associateWith { boxType ->
        when (boxType) {
            JGOBoxType.NON_SCROLLING_BOX, JGOBoxType.BOX,
            JGOBoxType.FLEX, JGOBoxType.NON_SCROLLING_FLEX ->
                Bindings(boxBindings)
            JGOBoxType.INCLUDE ->
                Bindings(includeBindings)
            JGOBoxType.REPLICATOR, JGOBoxType.NON_SCROLLING_REPLICATOR ->
                Bindings(replicatorBindings)
            JGOBoxType.IMAGE ->
                Bindings(imageBindings)
            JGOBoxType.VIDEO ->
                Bindings(videoBindings)
            JGOBoxType.TEXT ->
                Bindings(textBindings)
            JGOBoxType.GRADIENT ->
                Bindings(gradientBindings)
            JGOBoxType.RADIAL_GRADIENT ->
                Bindings(radialGradientBindings)
            JGOBoxType.ANNULUS ->
                Bindings(AnnulusAttributeBindings)
            JGOBoxType.WEBVIEW ->
                Bindings(webviewBindings)
            JGOBoxType.PDF ->
                Bindings(pdfBindings)
            // Both text input kinds share one set of bindings, as do the scrolling and
            // non-scrolling variants grouped above.
            JGOBoxType.TEXTFIELD, JGOBoxType.TEXTAREA -> Bindings(textFieldBindings)
            JGOBoxType.SUBMITBUTTON -> Bindings(submitButtonBindings)
            JGOBoxType.PAGER -> Bindings(pagerBindings)
            JGOBoxType.BARCODE -> Bindings(barcodeBindings)
            JGOBoxType.SLIDER -> Bindings(sliderBindings)
            JGOBoxType.SWITCH -> Bindings(switchBindings)
            JGOBoxType.LOADING -> Bindings(loadingBindings)
            JGOBoxType.SIGNATURE -> Bindings(signatureBindings)
            JGOBoxType.LOTTIE -> Bindings(lottieBindings)

            // Box types without view bindings
            JGOBoxType.HIDDENFIELD,
            JGOBoxType.PULL,
            JGOBoxType.SHAKE,
            JGOBoxType.SWIPE,
            JGOBoxType.TIMER,
            JGOBoxType.HW_BTN -> null
        }
    }

    /**
     * Updates the node only for the keys in attributes. An empty set does nothing, and a key with
     * no registered block in either COMMON or the type's Bindings is skipped without error.
     */
    fun applyBoxAttributes(
        box: Box,
        node: UiNode,
        attributes: Set<JGONodeAttributeKey>
    ) {
        // For each key, common blocks run before type-specific ones. A type block for the same key
        // can therefore overwrite a state value that a common block has just set.
        for (key in attributes) {
            COMMON.attributes[key]?.forEach { binder ->
                binder(node, box)
            }
            // Looked up again for every key. The result is null for types mapped to null, such as
            // TIMER or SWIPE, and the safe calls then skip the type-specific step, so such boxes
            // receive only the common bindings.
            val boxBindings = bindingsMap[box.type]
            boxBindings?.attributes?.get(key)?.forEach { binder ->
                binder(node, box)
            }
        }
    }
}
