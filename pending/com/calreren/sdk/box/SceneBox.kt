package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.network.models.JGOIncludeBoxModel
import com.calreren.sdk.parsers.ParseContext

/**
 * A box showing another scene (an include box). The included scene is built by the scene
 * renderers and placed here; it is destroyed with this box.
 */
public open class SceneBox(context: BoxContext) : Box(context), ContainerNode {
    /** The id of the scene to show, possibly an expression. */
    public val includeSceneId: NodeAttribute =
        defaultedAttribute((context.model as? JGOIncludeBoxModel)?.includeSceneId, JGONodeAttributeKey.NONE, ValueTypes.STRING)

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

    /** Shows [scene] here, destroying the scene shown so far. */
    public fun setCurrentScene(scene: Scene) {
        val previous = includedScene
        includedScene = scene
        if (previous != null && previous !== scene) {
            previous.destroy()
        }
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
