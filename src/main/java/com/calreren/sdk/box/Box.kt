package com.calreren.sdk.box

import com.calreren.sdk.actiondata.ActionFactory
import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.box.params.BoxAttributeProvider
import com.calreren.sdk.box.params.BoxBorderAttributes
import com.calreren.sdk.box.params.BoxMargin
import com.calreren.sdk.box.params.BoxPadding
import com.calreren.sdk.box.params.Evaluable
import com.calreren.sdk.box.params.JGOBoxType
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueType
import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.network.models.BoxModel
import com.calreren.sdk.network.models.ExpressionEntry
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.BaseViewModel
import com.calreren.sdk.ui.Confirm
import com.calreren.sdk.ui.UiNode
import com.calreren.sdk.util.IdGenerator
import java.util.concurrent.atomic.AtomicInteger

/**
 * One box of a scene: a node whose attributes come from its definition. Every box has bounds
 * ([layout]), styles and borders; a definition's other attributes are typed by their key
 * ([attributeType]). Subclasses add the attributes of their type and answer for them in
 * [findAttribute].
 */
public abstract class Box(@JvmField public val context: BoxContext) : BoxNode() {
    public val boxContext: BoxContext get() = context

    @JvmField
    public val scene: Scene = context.scene

    /** The same as [scene], for Java callers. */
    public fun getScene(): Scene = scene

    /** The node this box is placed in. */
    @JvmField
    public val parent: ContainerNode = context.parent

    /** The id the definition gives, if any. */
    @JvmField
    public val id: String? = context.model.id

    /** Tells apart boxes built from one definition. */
    @JvmField
    public val instanceId: Int = instanceCounter.incrementAndGet()

    public val boxType: JGOBoxType get() = context.model.type

    public fun boxType(): JGOBoxType = boxType

    public val type: JGOBoxType get() = boxType

    override val nodeContext: PreferenceStore get() = scene.context.nodeContext

    /** Where this box sits: its scene, parent and definition. */
    @JvmField
    public val node: BoxContext = context

    /** The box's context, as the actions reach the scene through it. */
    public val sceneHolder: BoxContext get() = context

    /** The view showing this box while it is attached. */
    public var content: UiNode? = null

    /** The definition's attributes that no field of a subclass takes, typed by key. */
    public val modelAttributes: Map<JGONodeAttributeKey, NodeAttribute> =
        context.model.attributes.mapValues { (key, entry) -> coil.a_2.A(this, entry, key, attributeType(key)) }

    /** Bounds and constraints. */
    @JvmField
    public val layout: BoxAttributeProvider = BoxAttributeProvider(this, context.model)

    /** The bounds, under the name the Java layout code uses. */
    @JvmField
    public val attributes: BoxAttributeProvider = layout

    @JvmField
    public val styles: BoxStyleAttributes = BoxStyleAttributes(this, context.model)

    /** The bounds, under the name the size code uses. */
    public val sizeAttributes: BoxAttributeProvider get() = layout

    @JvmField
    public val borders: BoxBorderAttributes = BoxBorderAttributes(this, context.model)

    private var attached = false

    public val isDestroyed: Boolean get() = destroyed
    public val isDisposed: Boolean get() = destroyed
    public val released: Boolean get() = destroyed

    // Attribute factories. A model value may be a jslite expression or a layout word; otherwise it
    // is converted to the type, and a value that does not convert takes the default.

    /** An attribute from the model value, defaulting to [default]. */
    public fun attribute(modelValue: ExpressionEntry?, attrKey: JGONodeAttributeKey, type: ValueType, default: Any?): NodeAttribute =
        coil.a_2.y(this, modelValue, attrKey, type, default)

    /** An attribute not in the definition, holding [default] until set. */
    public fun attribute(attrKey: JGONodeAttributeKey, type: ValueType, default: Any?): NodeAttribute =
        coil.a_2.D(this, attrKey, type, default)

    public fun modelAttribute(modelValue: ExpressionEntry?, attrKey: JGONodeAttributeKey, type: ValueType, default: Any?): NodeAttribute =
        attribute(modelValue, attrKey, type, default)

    /** An attribute from the model value, defaulting to the type's default. */
    public fun defaultedAttribute(modelValue: ExpressionEntry?, attrKey: JGONodeAttributeKey, type: ValueType): NodeAttribute =
        coil.a_2.A(this, modelValue, attrKey, type)

    public fun associatedAttribute(modelValue: ExpressionEntry?, attrKey: JGONodeAttributeKey, type: ValueType): NodeAttribute =
        defaultedAttribute(modelValue, attrKey, type)

    public fun nodeAttribute(
        parsed: ExpressionEntry?,
        key: JGONodeAttributeKey,
        type: ValueType,
        defaultValue: Any? = type.defaultValue,
    ): NodeAttribute = attribute(parsed, key, type, defaultValue)

    public fun createAttribute(key: JGONodeAttributeKey, type: ValueType, default: Any?): NodeAttribute =
        attribute(key, type, default)

    public fun createAttributeParam(box: Box, modelValue: ExpressionEntry?, key: JGONodeAttributeKey, type: ValueType): NodeAttribute =
        box.defaultedAttribute(modelValue, key, type)

    /** An attribute from [string], taking [minValue] when the definition gives none. */
    public fun attributeParam(string: ExpressionEntry?, attr: JGONodeAttributeKey, default: ValueType, minValue: Any?): NodeAttribute =
        attribute(string, attr, default, minValue)

    // Attribute lookup. Subclasses answer for their own keys in findAttribute; the other names
    // are the ones callers use.

    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? = boxAttribute(attrKey)

    /** The attributes every box has, without the ones of a subclass. */
    private fun boxAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? =
        layout.getAttribute(attrKey)
            ?: styles.getAttribute(attrKey)
            ?: borders.getAttribute(attrKey)
            ?: modelAttributes[attrKey]
            ?: if (attrKey == JGONodeAttributeKey.NONE) null else defaultAttribute(attrKey)

    private val defaults = HashMap<JGONodeAttributeKey, NodeAttribute>()

    /**
     * Attributes the definition leaves out exist all the same, with their type's default (boxes are
     * visible, fields enabled and valid, and a gradient's colors are opaque).
     */
    private fun defaultAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? {
        if (attrKey == JGONodeAttributeKey.VARIABLE_LASTVALUE || attrKey == JGONodeAttributeKey.VARIABLE_LASTUPDATED) return null
        return synchronized(defaults) {
            defaults.getOrPut(attrKey) {
                val type = attributeType(attrKey)
                // A font size left out is none (null): a text takes the default size of the layer drawing it.
                val default = if (attrKey == JGONodeAttributeKey.BOX_VISIBLE || attrKey == JGONodeAttributeKey.FORMFIELDBOX_ENABLED ||
                    attrKey == JGONodeAttributeKey.FORMFIELDBOX_VALID) true
                    else if (attrKey == JGONodeAttributeKey.GRADIENTBOX_START_OPACITY || attrKey == JGONodeAttributeKey.GRADIENTBOX_END_OPACITY) 1.0
                    else type.defaultValue.takeIf { attrKey != JGONodeAttributeKey.FONT_SIZE }
                coil.a_2.D(this, attrKey, type, default)
            }
        }
    }

    public fun getAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? = findAttribute(attrKey)

    /** The margin attributes, left, top, right and bottom. */
    @JvmField
    public val margin: BoxMargin = BoxMargin(
        boxAttribute(JGONodeAttributeKey.BOX_MARGIN_LEFT)!!,
        boxAttribute(JGONodeAttributeKey.BOX_MARGIN_TOP)!!,
        boxAttribute(JGONodeAttributeKey.BOX_MARGIN_RIGHT)!!,
        boxAttribute(JGONodeAttributeKey.BOX_MARGIN_BOTTOM)!!,
    )

    /**
     * The attributes a flex child's margin is read from (RelativeLayout's margin): the margin
     * attributes, left, top, right and bottom.
     */
    @JvmField
    public val padding: BoxPadding = BoxPadding(
        boxAttribute(JGONodeAttributeKey.BOX_MARGIN_LEFT)!!,
        boxAttribute(JGONodeAttributeKey.BOX_MARGIN_TOP)!!,
        boxAttribute(JGONodeAttributeKey.BOX_MARGIN_RIGHT)!!,
        boxAttribute(JGONodeAttributeKey.BOX_MARGIN_BOTTOM)!!,
    )

    public fun getParam(attrKey: JGONodeAttributeKey): NodeAttribute? = findAttribute(attrKey)

    public fun getAttributeParam(attrKey: JGONodeAttributeKey): NodeAttribute? = findAttribute(attrKey)

    /** The value of [attrKey], evaluated in [context]. */
    public fun getAttribute(attrKey: JGONodeAttributeKey, context: ParseContext): Any? =
        findAttribute(attrKey)?.evaluate(context)

    public fun resolveAttribute(attrKey: JGONodeAttributeKey, context: ParseContext): Any? =
        getAttribute(attrKey, context)

    /** What an expression listening on [attrKey] of this box reads: the attribute itself. */
    public open fun createAttrListener(attrKey: JGONodeAttributeKey): Evaluable =
        findAttribute(attrKey) ?: Evaluable { null }

    override fun onAttributeChanged(key: JGONodeAttributeKey, synchronously: Boolean) {
        // The changed attribute reaches the box's layer through the action queue's UI tasks.
        scene.context.actionQueue.executeUiTasks(this, key)
        onBooleanAttrChanged(key, synchronously)
    }

    /** The attribute [key] changed; its observers are told. */
    public open fun onBooleanAttrChanged(key: JGONodeAttributeKey, synchronously: Boolean) {
        super.onAttributeChanged(key, synchronously)
    }

    /** Sets an attribute from outside (an action or the view); null re-evaluates it. */
    public open fun setAttribute(attrKey: JGONodeAttributeKey, value: Any?) {
        applyAttribute(attrKey, value)
    }

    public open fun applyAttribute(attrKey: JGONodeAttributeKey, rawValue: Any?) {
        if (destroyed) return
        findAttribute(attrKey)?.setValueAndNotify(rawValue)
    }

    public fun getBoxId(): String? = id

    /** The boxes directly inside this one. */
    public open fun getChildren(): List<Box> = emptyList()

    /** The position of this box among its parent's children, or -1 outside a container. */
    public fun getChildIndex(context: ParseContext): Int = (parent as? ContainerBox)?.childBoxes?.indexOf(this) ?: -1

    /** A property of the box that is no attribute; boxes without such properties have none. */
    public open fun resolveProperty(context: ParseContext, name: String): Any? = null

    /** Logs that an expression asked for something this box does not have. */
    public fun reportMissing(key: JGONodeAttributeKey, start: Int, end: Int) {
        scene.context.logger.warn("JGOBox", null) { "$this has no ${key.jsonName} (expression characters $start to $end)" }
    }

    // A replica (a box placed in a Replicant) and the boxes inside it read their item; other boxes are no copy and no page.

    public open fun getPrevSibling(): Box? {
        val siblings = (parent as? ContainerBox)?.childBoxes ?: return null
        val index = siblings.indexOf(this)
        return if (index > 0) siblings[index - 1] else null
    }

    public open fun getReplicantSpec(): ReplicantSpec? = (parent as? Replicant)?.spec

    public open fun getReplicantParent(): Box? = if (parent is Replicant) this else (parent as? Box)?.getReplicantParent()

    public open fun getReplicantIndex(): Int = getReplicantSpec()?.index ?: -1

    /** The box's index in its replicator, or null when it is not a replicated item. */
    public val index: Int? get() = getReplicantIndex().takeIf { it >= 0 }

    /** Stores [value] handed over by the box's view (a switch or slider) as its current value. */
    public open fun submitValue(value: String) {
        findAttribute(JGONodeAttributeKey.FORMFIELDBOX_CURRENTVALUE)?.setValueAndNotify(value)
    }

    /** The UI node shown for this box; a node that draws nothing until the UI sets another. */
    @Volatile
    public var viewModel: BaseViewModel? = object : BaseViewModel {}

    /** The pager page this box is on, or null outside a pager. */
    public open fun getPageBox(): Box? = null

    /** The pager page this box is on, as the expression resolvers read it: its parent box's page. */
    @JvmField
    public val pageBox: Box? = (context.parent as? Box)?.pageBox

    public open fun getPageIndexes(): Sequence<Int> = emptySequence()

    /** [value] typed by [type]; a value that does not convert gives the type's default. */
    public fun parseAttributeValue(type: ValueType, value: Any?, context: ParseContext): Any? =
        type.parse(value, typeConverter, context)

    /** The context the box's own expressions are evaluated in when no attribute asks. */
    public fun parseContext(): ParseContext = ParseContext.DEFAULT

    @JvmOverloads
    public fun isVisible(context: ParseContext = ParseContext.DEFAULT): Boolean =
        findAttribute(JGONodeAttributeKey.BOX_VISIBLE)?.evaluate(context) as? Boolean ?: true

    /** Whether the box acts (a hardware-button box takes the back press): while it is visible. */
    public open fun isEnabled(): Boolean = isVisible()

    /** Whether the box listens (a shake box runs on a shake): while it is visible. */
    public open fun isActive(): Boolean = isVisible()

    public fun isAttached(): Boolean = attached

    /** Whether the box takes part when its attributes are evaluated in [context]: it is visible there. */
    public fun isParsedWith(context: ParseContext): Boolean = isVisible(context)

    // Touch. A visual box runs the action its definition attaches when touched.

    /** The action a touch runs, or null when the definition attaches none. */
    public open val submitTarget: ActionParams? by lazy { ActionFactory.create(this, context.model.attachedAction, JGOCauseType.CT_BUTTON_PRESS) }

    /** A touch runs [submitTarget] only while the box is visible. */
    public open val isSubmittable: Boolean get() = isVisible()

    /** A second action a touch runs after [submitTarget]; plain boxes have none. */
    public open val secondaryTouchTarget: ActionParams? get() = null

    /** The question to confirm before a touch runs its actions; plain boxes ask none. */
    public open val confirmation: Confirm? get() = null

    // Views and lifecycle.

    /** Shows this box in [view]. */
    public open fun attach(view: UiNode) {
        content = view
    }

    public open fun addChild(view: UiNode) {
        attach(view)
    }

    /** Shows a view of the scene in this box. */
    public fun addSceneChild(view: UiNode) {
        attach(view)
    }

    public open fun clearChildren() {
        content = null
    }

    /** Has the attached view draw the box again. */
    public open fun refresh() {
        onAttributeChanged(JGONodeAttributeKey.NONE, false)
    }

    public open fun onAttach() {
        attached = true
    }

    public open fun onActivate() {
    }

    public open fun onResume() {
    }

    public open fun onPause() {
    }

    public open fun onDetach() {
        attached = false
    }

    /** The app's views come back: the box and the boxes in it go on with their running work. */
    public fun resume() {
        onResume()
    }

    /** The app's views are paused: the box and the boxes in it pause their running work. */
    public fun pause() {
        onPause()
    }

    /** The scene is no longer shown. */
    public open fun onDetached() {
        onDetach()
    }

    public open fun stop() {
    }

    public open fun release() {
    }

    public open fun onDestroy() {
        if (destroyed) return
        stop()
        destroyed = true
        content = null
    }

    /** The width of what the box draws itself; a box drawing nothing has none. */
    public open fun measureWidth(size: JGOContentSize, context: ParseContext): Float = 0f

    public open fun measureHeight(size: JGOContentSize, context: ParseContext): Float = 0f

    /** The width of the box's content. */
    public open fun contentWidth(size: JGOContentSize, context: ParseContext): Float = measureWidth(size, context)

    public open fun contentHeight(size: JGOContentSize, context: ParseContext): Float = measureHeight(size, context)

    /** The content size along the axis of [key] (heights vertically, widths horizontally). */
    @JvmOverloads
    public fun computeContentSize(size: JGOContentSize, context: ParseContext, key: JGONodeAttributeKey = JGONodeAttributeKey.BOX_BOUNDS_WIDTH): Float =
        if (ContentSizeExpression.isVertical(key)) contentHeight(size, context) else contentWidth(size, context)

    /** The UI state to keep for this box, or null when it has none. */
    public open fun createState(): BoxState? = null

    public open fun restoreState(state: BoxState) {
    }

    override fun toString(): String = "${boxType.jsonName}#${id ?: instanceId}"

    public companion object {
        private val instanceCounter = AtomicInteger()

        /** The value type of an attribute the definition gives under [key]. */
        @JvmStatic
        public fun attributeType(key: JGONodeAttributeKey): ValueType {
            val name = key.name
            return when {
                name.endsWith("CURRENTVALUE") || name.endsWith("LASTVALUE") || name.endsWith("CHILDREN") || name.endsWith("PROPERTIES") ||
                    name.endsWith("HEADERS") || name.endsWith("MESSAGE") || name.endsWith("BORDERS") || name.endsWith("MARGINS") ||
                    name.endsWith("PADDINGS") || name.endsWith("CORNERS") || name.endsWith("COLORS") -> ValueTypes.ANY
                key == JGONodeAttributeKey.BOX_VISIBLE || name.contains("ENABLED") || name.contains("VALID") ||
                    name.contains("PRESSABLE") || name.contains("_IS") || name == "AUTOPLAY" || name.endsWith("_LOOP") ||
                    name.endsWith("CONTINUOUS") || name.contains("ROUNDING") || name.contains("ANIMATE_CHANGES") ||
                    name.endsWith("SUPPORT") || name.endsWith("PLAYING") || name.endsWith("CONTROLS") ||
                    name.endsWith("COMPLETE") || name.endsWith("REQUIREPIN") -> ValueTypes.BOOLEAN
                name.endsWith("MAXLENGTH") || name.endsWith("STEPS") || name.endsWith("REPEAT") || name.endsWith("COUNT") ||
                    name.endsWith("PLAYED") || name.endsWith("INDEX") || name.endsWith("TIMEOUT") -> ValueTypes.INT
                name.contains("COLOR") || name.endsWith("TEXT") || name.contains("URL") || name.contains("URI") ||
                    name.contains("SOURCE") || name.endsWith("SRC") || name.startsWith("FONT_") && key != JGONodeAttributeKey.FONT_SIZE ||
                    name.contains("ALIGN") || name.endsWith("DECORATION") || name.endsWith("TRANSFORM") || name.endsWith("KEYBOARD") ||
                    name.endsWith("CAPITALIZATION") || name.endsWith("CONTENT_TYPE") || name.endsWith("PLACEHOLDER") ||
                    name.endsWith("ORIENTATION") || name.endsWith("TRANSITION") || name.endsWith("FORMAT") || name.endsWith("DATA") ||
                    name.endsWith("LABEL") || name.endsWith("ALLOWEDCHARS") || name.endsWith("METHOD") || name.endsWith("HINT") ||
                    name.endsWith("GRAVITY") || name.endsWith("CURRENT_PAGE") || name.endsWith("ANGLE") && name.startsWith("GRADIENT") -> ValueTypes.STRING
                else -> ValueTypes.finiteDoubleType
            }
        }
    }
}

/** The box base under the names its subclasses use. */
public typealias JGOBox = Box
public typealias ValueBox = Box

/** The job of the scene's work, under the name the boxes use. */
public val Scene.job: kotlinx.coroutines.Job get() = scope
