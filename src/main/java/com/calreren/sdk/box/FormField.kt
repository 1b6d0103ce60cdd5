package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.network.models.ExpressionEntry
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.StatefulLifecycle

/**
 * A box whose value a form submits: text fields, text areas, hidden fields and the submit button.
 * Its current value is FORMFIELDBOX_CURRENTVALUE; a disabled field is left out of the submit.
 */
public open class FormField(context: BoxContext) : ContainerBox(context), StatefulLifecycle {
    /** The form the field belongs to. */
    @JvmField
    public val formId: NodeAttribute = defaultedAttribute(context.model.formId, JGONodeAttributeKey.NONE, ValueTypes.STRING)

    /** The name the field's value is submitted under. */
    public val name: NodeAttribute = defaultedAttribute(context.model.name, JGONodeAttributeKey.NONE, ValueTypes.STRING)

    /** For a submit button, the form it submits. */
    public val nameAttribute: NodeAttribute get() = formId

    /** For a submit button, the name its own value is submitted under. */
    public val typeAttribute: NodeAttribute get() = name

    public val valueAttribute: NodeAttribute
        get() = findAttribute(JGONodeAttributeKey.FORMFIELDBOX_CURRENTVALUE)!!

    public val enabled: NodeAttribute
        get() = findAttribute(JGONodeAttributeKey.FORMFIELDBOX_ENABLED)!!

    /** The value the form submits for this field. */
    public open fun value(context: ParseContext): String = valueAttribute.evaluate(context)?.toString() ?: ""

    /** Whether the field's value passes its checks. */
    public open fun isValid(value: String?): Boolean =
        findAttribute(JGONodeAttributeKey.FORMFIELDBOX_VALID)?.evaluate(ParseContext.DEFAULT) as? Boolean ?: true

    public override fun isEnabled(): Boolean = enabled.evaluate(ParseContext.DEFAULT) as? Boolean ?: true

    public fun getTextValue(): String? = value(ParseContext.DEFAULT)

    /** The value the form submits for this field, read in [context]. */
    public fun getTextValue(context: ParseContext): String? = value(context)

    /** The text a value entered in the view is stored as. */
    public open fun normalizeValue(s: String?): String? = s

    /** The text shown for a stored value. */
    public open fun formatValue(s: String): String = s

    /** Stores [value] handed over by the field's view as its current value and tells observers. */
    override fun submitValue(value: String) {
        valueAttribute.setValueAndNotify(normalizeValue(value))
    }

    /** A field is as large as what it draws itself (a slider's thumb, a switch), not as its children. */
    override fun contentWidth(size: JGOContentSize, context: ParseContext): Float = measureWidth(size, context)

    override fun contentHeight(size: JGOContentSize, context: ParseContext): Float = measureHeight(size, context)

    // Text input: the field's view stores each edit, and the field tells when editing ends.

    /** Whether the text was edited since its change was last dispatched. */
    @JvmField
    public var textEdited: Boolean = false

    /** Whether each edit is dispatched at once; a field dispatches its change when it loses focus. */
    public val resetOnFocusChange: Boolean get() = false

    /** Whether the field only shows its value: while it is not enabled. */
    public val readOnly: Boolean get() = !isEnabled()

    /** Whether the field has the input focus. */
    @JvmField
    public val focusState: FieldFocus = FieldFocus()

    /** Stores the text typed into the field's view. */
    public fun setTextValue(text: String) {
        submitValue(text)
    }

    /** The edited text has been taken, so the next edit starts a new change. */
    public fun dispatchTextChange(cause: Any?) {
        textEdited = false
    }

    /**
     * A field keeps the value entered in it, as a variable state; a field without a value keeps
     * nothing, and a value the definition computes (an expression) is left to its expression.
     */
    override fun createState(): BoxState? = valueAttribute.currentValue()
        ?.takeIf { valueAttribute.isConstant }?.let { JGOVariableState(ExpressionEntry(it), 0L) }

    /** The kept value stands as the definition's own value would (restored before the field is drawn). */
    override fun restoreState(state: BoxState) {
        if (state is JGOVariableState && valueAttribute.isConstant) valueAttribute.cachedValue = state.value.raw
    }

    /** The keyboard's action key (done, go, next) submits the field: it runs the field's attached action. */
    public fun onImeAction() {
        submitTarget?.takeIf { isSubmittable }?.let { context.scene.context.actionQueue.enqueueActionItem(it) }
    }
}

/** Whether a field has the input focus, as its view reports it. */
public class FieldFocus {
    @Volatile
    public var focused: Boolean = false
        private set

    public fun update(focused: Boolean) {
        this.focused = focused
    }
}

/**
 * The fields of the form [formId] in this scene, each with the name it is submitted under; fields
 * without a name are left out.
 */
public fun Scene.fieldsFor(formId: String, context: ParseContext): Sequence<Pair<String, FormField>> =
    rootBox.descendants
        .mapNotNull { it as? FormField }
        .filter { it.formId.resolve(context) == formId }
        .mapNotNull { field -> field.name.resolve(context)?.takeIf { it.isNotBlank() }?.let { it to field } }

/** The scene's variable [name] (see [Scene.getVariable]). */
public fun Scene.findMonitor(name: String): MonitorValueBox? = getVariable(name)
