package com.calreren.sdk.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.ContentSizeExpression
import com.calreren.sdk.box.FormField
import com.calreren.sdk.box.GradientPoint
import com.calreren.sdk.box.JGOEnterKeyHint
import com.calreren.sdk.box.JGOGradientBox
import com.calreren.sdk.box.JGOScrollDirection
import com.calreren.sdk.box.TextBox
import com.calreren.sdk.box.params.BoxAttributeProvider
import com.calreren.sdk.box.params.JGOBoxType
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.compose.ScrollMetricsViewState
import com.calreren.sdk.util.HexColor

// What the attribute bindings read from boxes and build for view states, under the names the
// bindings use.

/** A color text ("#RRGGBB" or "#RRGGBBAA") as a color; null, or any other value, gives null. */
internal fun HexColor.Companion.parse(value: Any?): HexColor? {
    val text = value as? String ?: return null
    return try {
        HexColor(text)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/** An attribute value holding a number (or a number text) as a Float. */
internal fun Any.toFloat(): Float = if (this is Number) this.toFloat() else java.lang.Float.parseFloat(toString())

/** An attribute value holding a number (or a number text) as a Double. */
internal fun Any.toDouble(): Double = if (this is Number) this.toDouble() else java.lang.Double.parseDouble(toString())

/** The attribute of [key]; Box creates it with its default when the model has none. */
private fun Box.attr(key: JGONodeAttributeKey): NodeAttribute = getAttribute(key)!!

/** A numeric attribute read as a Float. */
internal class FloatAttribute(private val attribute: NodeAttribute) {
    fun evaluate(): Float = attribute.evaluate().toFloat()
}

/** A numeric attribute read as a Double. */
internal class DoubleAttribute(private val attribute: NodeAttribute) {
    fun evaluate(): Double = attribute.evaluate().toDouble()

    /** The value, evaluated only when it may have changed. */
    fun evaluateIfNeeded(): Any? = attribute.evaluateIfNeeded()
}

// Layout and scrolling

private typealias AbsoluteLayoutClass = AbsoluteLayout
private typealias JGOEdgesClass = JGOEdges
private typealias JGOBorderParamsClass = JGOBorderParams
private typealias JGOAccessibilityTraitsClass = JGOAccessibilityTraits
private typealias RadialGradientParametersClass = RadialGradientParameters

/** Absolute placement at x/y with the given size and margins. */
internal fun AbsoluteLayout(x: Number, y: Float, width: Float, height: Float, margins: JGOEdges): AbsoluteLayout =
    AbsoluteLayoutClass(x.toFloat(), y, width, height, margins)

/** The box's margins, evaluated once. */
internal fun JGOEdges(box: Box): JGOEdges = JGOEdgesClass(
    box.margin.left.evaluateIfNeeded().toFloat(),
    box.margin.top.evaluateIfNeeded().toFloat(),
    box.margin.right.evaluateIfNeeded().toFloat(),
    box.margin.bottom.evaluateIfNeeded().toFloat(),
)

/** Border widths and colors per side. */
internal fun JGOBorderParams(
    left: Number, top: Float, right: Float, bottom: Float,
    colorLeft: HexColor?, colorTop: HexColor?, colorRight: HexColor?, colorBottom: HexColor?,
): JGOBorderParams = JGOBorderParamsClass(left.toFloat(), top, right, bottom, colorLeft, colorTop, colorRight, colorBottom)

/** Accessibility label and role: an enabled (pressable with an action) box reads as a button. */
internal fun JGOAccessibilityTraits(label: Any?, isEnabled: Boolean): JGOAccessibilityTraits =
    JGOAccessibilityTraitsClass(label?.toString(), if (isEnabled) `JGOAccessibilityTraits$Role`.BUTTON else `JGOAccessibilityTraits$Role`.GENERIC)

/** Radial gradient from the two colors (opacity already applied) around [start]. */
internal fun RadialGradientParameters(startColorRaw: HexColor, endColorRaw: HexColor, start: GradientPoint, radius: Number): RadialGradientParameters =
    RadialGradientParametersClass(startColorRaw, endColorRaw, start, radius.toFloat())

/** Children of a flex box are laid out by the flex rules. */
internal fun Box.isFlexbox(): Boolean = type == JGOBoxType.FLEX || type == JGOBoxType.NON_SCROLLING_FLEX

/** left/top/width/height of the box. */
internal val Box.bounds: BoxAttributeProvider get() = layout

/** Boxes, flex boxes and replicators scroll (vertically); their NON_SCROLLING kinds and all other types don't. */
internal fun Box.scrollDirection(): JGOScrollDirection = when (type) {
    JGOBoxType.BOX, JGOBoxType.FLEX, JGOBoxType.REPLICATOR -> JGOScrollDirection.VERTICAL
    else -> JGOScrollDirection.NONE
}

/** True when width or height is given as a content size (fit, fill, auto). */
internal fun Box.needsContentSize(): Boolean =
    layout.width.expression is ContentSizeExpression || layout.height.expression is ContentSizeExpression

/** How far the children reach: the box's content extent. */
internal val Box.maxChildExtentX: NodeAttribute get() = attr(JGONodeAttributeKey.BOX_CONSTRAINTS_EXTENT_X)
internal val Box.maxChildExtentY: NodeAttribute get() = attr(JGONodeAttributeKey.BOX_CONSTRAINTS_EXTENT_Y)
internal val Box.scrollX: NodeAttribute get() = attr(JGONodeAttributeKey.BOX_SCROLL_X)
internal val Box.scrollY: NodeAttribute get() = attr(JGONodeAttributeKey.BOX_SCROLL_Y)

/** The visible size of a scrolling view. */
internal fun ScrollMetricsViewState.setViewportSize(width: Float, height: Float) {
    viewportWidth.value = width
    viewportHeight.value = height
}

/** The four corner radii, clockwise from the top left corner as left, top, right, bottom. */
internal class CornerRadii(box: Box) {
    val left: NodeAttribute = box.attr(JGONodeAttributeKey.BOX_ROUNDED_CORNER_TOPLEFT)
    val top: NodeAttribute = box.attr(JGONodeAttributeKey.BOX_ROUNDED_CORNER_TOPRIGHT)
    val right: NodeAttribute = box.attr(JGONodeAttributeKey.BOX_ROUNDED_CORNER_BOTTOMRIGHT)
    val bottom: NodeAttribute = box.attr(JGONodeAttributeKey.BOX_ROUNDED_CORNER_BOTTOMLEFT)
}

internal val Box.cornerRadii: CornerRadii get() = CornerRadii(this)

// Look and interaction

/** Background, overlay, opacity and elevation of a box, from its style attributes. */
internal class BoxAppearance(private val box: Box) {
    fun backgroundColor(context: ParseContext): HexColor? = box.styles.resolveBackgroundColor(context)
    val overlayColor: ColorAttribute get() = ColorAttribute(box.styles.overlayColor)
    val opacity: NodeAttribute get() = box.styles.opacity
    val elevation: NodeAttribute get() = box.styles.elevation
}

/** A color attribute read as a color; a color text is parsed. */
internal class ColorAttribute(private val attribute: NodeAttribute) {
    fun evaluateIfNeeded(): HexColor? = attribute.evaluateIfNeeded().let { it as? HexColor ?: HexColor.parse(it) }
}

internal val Box.appearance: BoxAppearance get() = BoxAppearance(this)

/** The box reacts to touches. */
internal fun Box.isPressable(): Boolean = attr(JGONodeAttributeKey.USERINTERACTION_PRESSABLE).evaluateIfNeeded() == true

/** The box has an action to run on a press. */
internal fun Box.hasPressAction(): Boolean = submitTarget != null

/** A form field that is not enabled; other boxes are never disabled. */
internal fun Box.isDisabled(): Boolean = this is FormField && !isEnabled()

/** A pressable box with a press action reads as a button. */
internal fun Box.isAccessibilityButton(): Boolean = isPressable() && hasPressAction()

internal val Box.accessibilityLabel: NodeAttribute get() = attr(JGONodeAttributeKey.BOX_ACCESSIBILITY_LABEL)

/** Visibility in the default context. */
internal val Box.isVisible: Boolean get() = isVisible()

// Form fields and sliders

/** The field's current value attribute. */
internal val FormField.value: NodeAttribute get() = valueAttribute

// Text

/** The text color; resolving gives the box's foreground color or the default one. */
internal class ForegroundColor(private val box: Box) {
    fun resolve(context: ParseContext): HexColor = box.styles.resolveForegroundColorOrDefault(context)
}

internal val TextBox.foregroundColor: ForegroundColor get() = ForegroundColor(this)

internal fun TextBox.getText(context: ParseContext): String? = resolveText(context)

internal val TextBox.shadowX: FloatAttribute get() = FloatAttribute(attr(JGONodeAttributeKey.TEXTBOX_SHADOW_X))
internal val TextBox.shadowY: FloatAttribute get() = FloatAttribute(attr(JGONodeAttributeKey.TEXTBOX_SHADOW_Y))
internal val TextBox.shadowBlur: FloatAttribute get() = FloatAttribute(attr(JGONodeAttributeKey.TEXTBOX_SHADOW_BLUR))
internal val TextBox.shadowColor: NodeAttribute get() = attr(JGONodeAttributeKey.TEXTBOX_SHADOW_COLOR)

// Radial gradient

internal val JGOGradientBox.startX: FloatAttribute get() = FloatAttribute(attr(JGONodeAttributeKey.GRADIENTBOX_START_X))
internal val JGOGradientBox.startY: FloatAttribute get() = FloatAttribute(attr(JGONodeAttributeKey.GRADIENTBOX_START_Y))
internal val JGOGradientBox.radius: FloatAttribute get() = FloatAttribute(attr(JGONodeAttributeKey.GRADIENTBOX_RADIUS))

// Text fields

/** A yes/no attribute; anything but true reads as false. */
internal class BooleanAttribute(private val attribute: NodeAttribute) {
    val value: Boolean get() = attribute.evaluate() == true
}

/** A text attribute; null stays null, other values read as their text. */
internal class StringAttribute(private val attribute: NodeAttribute) {
    val value: String? get() = attribute.evaluate()?.toString()
}

/** The field's value, and whether it has been evaluated since it last changed. */
internal class FieldValue(private val attribute: NodeAttribute) {
    val isEvaluated: Boolean get() = !attribute.dirty
    val value: String? get() = attribute.evaluate()?.toString()
}

/** The keyboard a field asks for, from its keyboard, capitalization and password attributes. */
internal class KeyboardOptionsAttribute(private val box: Box) {
    val value: KeyboardOptions
        get() {
            val isPassword = box.attr(JGONodeAttributeKey.FORMFIELDBOX_TEXT_ISPASSWORD).evaluate() == true
            val keyboard = box.attr(JGONodeAttributeKey.FORMFIELDBOX_TEXT_KEYBOARD).evaluate()?.toString()?.lowercase()
            val capitalization = box.attr(JGONodeAttributeKey.FORMFIELDBOX_TEXT_CAPITALIZATION).evaluate()?.toString()?.lowercase()
            val keyboardType = when {
                isPassword && keyboard == "number" -> KeyboardType.NumberPassword
                isPassword -> KeyboardType.Password
                keyboard == "number" -> KeyboardType.Number
                keyboard == "decimal" -> KeyboardType.Decimal
                keyboard == "phone" -> KeyboardType.Phone
                keyboard == "email" -> KeyboardType.Email
                keyboard == "url" -> KeyboardType.Uri
                else -> KeyboardType.Text
            }
            val keyboardCapitalization = when (capitalization) {
                "characters" -> KeyboardCapitalization.Characters
                "words" -> KeyboardCapitalization.Words
                "sentences" -> KeyboardCapitalization.Sentences
                else -> KeyboardCapitalization.None
            }
            return KeyboardOptions(capitalization = keyboardCapitalization, keyboardType = keyboardType)
        }
}

/** Placeholder text and color. */
internal class PlaceholderAttributes(box: Box) {
    val text: StringAttribute = StringAttribute(box.attr(JGONodeAttributeKey.FORMFIELDBOX_TEXT_PLACEHOLDER))
    val color: NodeAttribute = box.attr(JGONodeAttributeKey.FORMFIELDBOX_TEXT_PLACEHOLDER_COLOR)
}

/** The font family, size, style and weight of a field. */
internal class FontAttributes(private val box: Box) {
    fun resolve(context: ParseContext): Map<JGONodeAttributeKey, Any?> = listOf(
        JGONodeAttributeKey.FONT_FAMILY,
        JGONodeAttributeKey.FONT_SIZE,
        JGONodeAttributeKey.FONT_STYLE,
        JGONodeAttributeKey.FONT_WEIGHT,
    ).associateWith { box.attr(it).evaluate(context) }
}

/** The enter key's action; a name matching no hint (in any letter case) gives NONE. */
internal class EnterKeyHintAttribute(private val attribute: NodeAttribute) {
    val value: JGOEnterKeyHint
        get() {
            val name = attribute.evaluate()?.toString()
            return JGOEnterKeyHint.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: JGOEnterKeyHint.NONE
        }
}

internal val FormField.isEnabled: BooleanAttribute get() = BooleanAttribute(enabled)
internal val FormField.textColor: NodeAttribute get() = styles.foregroundColor
internal val FormField.currentValue: FieldValue get() = FieldValue(valueAttribute)
internal val FormField.valid: BooleanAttribute get() = BooleanAttribute(attr(JGONodeAttributeKey.FORMFIELDBOX_VALID))
internal val FormField.keyboardOptions: KeyboardOptionsAttribute get() = KeyboardOptionsAttribute(this)
internal val FormField.placeholder: PlaceholderAttributes get() = PlaceholderAttributes(this)
internal val FormField.fontAttributes: FontAttributes get() = FontAttributes(this)
internal val FormField.enterKeyHint: EnterKeyHintAttribute get() = EnterKeyHintAttribute(attr(JGONodeAttributeKey.FORMFIELDBOX_TEXT_ENTER_KEY_HINT))
