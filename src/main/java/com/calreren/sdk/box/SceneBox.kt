package com.calreren.sdk.box

import com.calreren.sdk.actiondata.JGOADReplaceInclude
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.box.params.JGOTransition
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.network.models.JGOIncludeBoxModel
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.JGOViewBindings

/**
 * A box showing another scene (an include box). The included scene is built by the scene
 * renderers and placed here; it is destroyed with this box.
 */
public open class SceneBox(context: BoxContext) : Box(context), ContainerNode {
    /** The id of the scene to show, possibly an expression. */
    public val includeSceneId: NodeAttribute =
        defaultedAttribute((context.model as? JGOIncludeBoxModel)?.includeSceneId, JGONodeAttributeKey.NONE, ValueTypes.STRING)

    /** The id of the scene to show, as the renderers set it. */
    public val sceneIdAttribute: NodeAttribute get() = includeSceneId

    /** The content id the included scene runs its actions for, as text. */
    public val actionRunnerAttribute: NodeAttribute = attribute(JGONodeAttributeKey.NONE, ValueTypes.STRING, null)

    /** The scene built for this box by a renderer. */
    public val sceneAttribute: NodeAttribute = attribute(JGONodeAttributeKey.NONE, ValueTypes.ANY, null)

    /** The transition the included scene is shown with; null for the default one. */
    @Volatile
    public var transition: JGOTransition? = null

    /** Builds the scene of [template] inside this box, in this box's scene context; null once the box is destroyed. */
    public fun createScene(template: SceneTemplate): Scene? {
        if (destroyed) return null
        return Scene(template, template.id, scene.contentId, scene.context, this)
    }

    /** The scene shown here, once built. */
    @Volatile
    public var includedScene: Scene? = null

    public fun includedScene(): Scene? = includedScene

    /** The id of the scene to show, as evaluated now; null when there is none. */
    public fun getSceneId(): SceneId? = SceneId.parse(includeSceneId.evaluate(ParseContext.DEFAULT)?.toString())

    /** The id of the scene to show as text, as evaluated now. */
    public fun includeId(): String? = getSceneId()?.value

    /** The parameters handed to the included scene. */
    public fun getIncludedValue(): Any? = context.extras?.value

    /** The parameters handed to the included scene, evaluated when read (they may be an expression). */
    @JvmField
    public val valueResolver: IncludedParams =
        IncludedParams(defaultedAttribute(context.extras, JGONodeAttributeKey.NONE, ValueTypes.ANY))

    /** Shows [scene] here, destroying the scene shown so far; the box's view draws it. */
    public fun setCurrentScene(scene: Scene) {
        val previous = includedScene
        includedScene = scene
        if (previous != null && previous !== scene) {
            previous.destroy()
        }
        content?.let { JGOViewBindings.applyBoxAttributes(this, it, setOf(JGONodeAttributeKey.BOX_CHILDREN)) }
    }

    /**
     * Shows the scene [includeSceneId] names, unless one is shown already: the scene's actions
     * load it as a replace-include loads it (from the scene store, else from the server).
     */
    public fun showIncludedScene() {
        if (includedScene != null || destroyed) return
        val id = getSceneId() ?: return
        val destination = LaunchUriParams(id, scene.contentId, transition, null)
        scene.context.actionQueue.enqueue(JGOADReplaceInclude(JGOCauseType.CT_UNKNOWN, destination, this, this))
    }

    override fun onDetached() {
        includedScene?.detach()
        super.onDetached()
    }

    override fun onDestroy() {
        includedScene?.destroy()
        includedScene = null
        super.onDestroy()
    }
}

/** The parameters of an included scene as read by expressions. */
public class IncludedParams(private val attribute: NodeAttribute) {
    public fun resolve(context: ParseContext): Any? = attribute.evaluate(context)
}

/** The name the renderers and expressions use for [SceneBox]. */
public typealias IncludedBox = SceneBox
