/*
 * Walks a scene's box tree to find the other scenes it refers to, and uses that walk to decide
 * whether a scene can be rendered from stored templates. addDependents fills two lists side by
 * side: dependencies gets include targets plus scenes that timer and action boxes replace root or
 * parent with, while actionDependencies gets all of those plus every attached-action target and
 * every REPLACE_INCLUDE target. getDependencies runs the walk from the root box, and
 * isReadyToRender recursively checks the first list against the scene store. A separate walk
 * gathers image URLs from the same tree.
 */
package com.calreren.sdk.network

import com.calreren.sdk.actiondata.ActionModel
import com.calreren.sdk.actiondata.asSceneId
import com.calreren.sdk.actiondata.ActionFactory
import com.calreren.sdk.actiondata.JGOActionType
import com.calreren.sdk.box.JGOSceneId
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.box.isValidId
import com.calreren.sdk.box.UrlFactory
import com.calreren.sdk.box.params.AttributeValue
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.network.models.BoxModel
import com.calreren.sdk.network.models.JGOActionBoxModel
import com.calreren.sdk.network.models.JGOImageBoxModel
import com.calreren.sdk.network.models.JGOIncludeBoxModel
import com.calreren.sdk.network.models.JGOTimerBoxModel
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.persistent.JGOSceneRepository
import com.calreren.sdk.util.IdGenerator
import app.util.ExpressionFactory
import app.util.JsLiteFactory

public class JGOSceneDependencyAnalyzer(
    private val sceneStore: JGOSceneRepository,
    expressionParser: JsLiteFactory,
    private val urlFactory: UrlFactory,
    private val context: IdGenerator,
    private val logger: Logger3,
) {
    /**
     * Kept under its ExpressionFactory type, the type addDependentsAndActions_fromAction takes.
     */
    private val expressionParser: ExpressionFactory = expressionParser

    /**
     * Depth-first: handles the box itself, then its attachedAction, then each child in order. Both
     * lists are changed in place, and this method never adds an ID that is already present, so
     * callers may seed the lists or call it repeatedly.
     */
    public fun addDependents(
        dependencies: ArrayList<JGOSceneId>,
        actionDependencies: ArrayList<JGOSceneId>,
        boxModel: BoxModel,
    ) {
        // Only include boxes set this; timer and action boxes add to the lists directly through
        // addDependentsAndActions_fromAction.
        var newDependency: JGOSceneId? = null
        when (boxModel) {
            is JGOIncludeBoxModel -> {
                val keyExpression = boxModel.includeSceneId?.value
                if (keyExpression != null) {
                    val keyValue: String = keyExpression.toString()
                    var keyValueStr: String? = keyValue
                    // A JS-literal include ID is evaluated as a string expression in the default
                    // parse context; any other ID is parsed as written.
                    if (AttributeValue.isJSLiteral(keyValue, JGONodeAttributeKey.NONE)) {
                        keyValueStr = try {
                            val expression = expressionParser.create(keyValue)
                            expression?.evaluate(
                                ParseContext.DEFAULT,
                                ValueTypes.STRING,
                                false,
                            ) as String?
                        } catch (exception: Exception) {
                            // A failed evaluation is logged at debug level and leaves the ID null
                            // instead of aborting the walk.
                            Logger3.d(
                                logger,
                                "JGOSceneDependencyAnalyzer",
                                { "Could not evaluate include ID $keyValue: $exception" },
                            )
                            null
                        }
                    }
                    // IDs that fail to parse or that SceneTemplate.isValidId rejects are dropped
                    // without logging.
                    JGOSceneId.parse(keyValueStr)
                        ?.takeIf { sceneId -> SceneTemplate.isValidId(sceneId) }
                        ?.let { newDependency = it }
                }
            }

            is JGOTimerBoxModel -> {
                boxModel.timerAction?.let {
                    addDependentsAndActions_fromAction(
                        it,
                        dependencies,
                        actionDependencies,
                        expressionParser,
                    )
                }
            }

            is JGOActionBoxModel -> {
                boxModel.action?.let {
                    addDependentsAndActions_fromAction(
                        it,
                        dependencies,
                        actionDependencies,
                        expressionParser,
                    )
                }
            }
        }

        // An include target counts both as an embedded scene and as an action dependency.
        newDependency?.let { dependency ->
            if (dependency !in dependencies) {
                dependencies.add(dependency)
            }
            if (dependency !in actionDependencies) {
                actionDependencies.add(dependency)
            }
        }

        // Attached actions pass null for dependencies, so an attached REPLACE_ROOT_SCENE target is
        // listed for actions but is never checked by isReadyToRender.
        boxModel.attachedAction?.let { addDependentsAndActions_fromAction(it, null, actionDependencies, expressionParser) }

        // Recursion depth follows the depth of the box tree.
        for (child in boxModel.children) {
            addDependents(
                dependencies = dependencies,
                actionDependencies = actionDependencies,
                boxModel = child,
            )
        }
    }


    /**
     * Resolves the target of a scene-replacing action through ActionFactory and appends it,
     * skipping IDs already present; every other action type adds nothing. It uses the
     * expressionParser argument rather than the field, so the caller chooses the parser.
     */
    public fun addDependentsAndActions_fromAction(
        action: ActionModel,
        dependencies: ArrayList<JGOSceneId>?,
        actionDependencies: ArrayList<JGOSceneId>,
        expressionParser: ExpressionFactory,
    ) {
        when (action.actionType) {
            // Root and parent replacements go to dependencies when that list is non-null, and to
            // actionDependencies in every case.
            JGOActionType.REPLACE_ROOT_SCENE, JGOActionType.REPLACE_PARENT_SCENE -> try {
                // listOfNotNull with singleOrNull means a null asSceneId result adds nothing.
                listOfNotNull(ActionFactory.create(
                    action,
                    0,
                    expressionParser,
                    context,
                    null,
                    false,
                ).asSceneId()).singleOrNull()?.let { id ->
                    if ((dependencies != null) && (id !in dependencies)) dependencies.add(id)
                    if (id !in actionDependencies) actionDependencies.add(id)
                }
            } catch (e: Exception) {
                // Any exception while creating or resolving the action is logged at debug level,
                // and the walk goes on.
                logger.d(
                    "JGOSceneDependencyAnalyzer",
                    null,
                    { "Could not resolve scene for action $action: $e" },
                )
            }

            // Popup targets only reach actionDependencies, even when dependencies is given.
            // Resolution errors are logged and skipped.
            JGOActionType.REPLACE_INCLUDE -> try {
                listOfNotNull(ActionFactory.create(
                    action,
                    2,
                    expressionParser,
                    context,
                    null,
                    true,
                ).asSceneId()).singleOrNull()?.let { id ->
                    if (id !in actionDependencies) actionDependencies.add(id)
                }
            } catch (e: Exception) {
                logger.d(
                    "JGOSceneDependencyAnalyzer",
                    null,
                    { "Could not resolve scene for action $action: $e" },
                )
            }

            else -> Unit
        }
    }

    /**
     * The resolved image URLs of model's box tree, in first-seen order.
     */
    public fun collectImageUrls(model: BoxModel): LinkedHashSet<String> =
        LinkedHashSet<String>().also { collectImageUrls(model, it, urlFactory) }

    /**
     * Checks depth-first that every scene in the dependencies list of scene, and of each of those
     * scenes in turn, can be retrieved from sceneStore; actionDependencies play no part.
     * visitedScenes is shared across the recursion and only grows, so cycles end and a scene
     * reached twice is checked once. Returns false at the first missing or not-ready scene.
     */
    public suspend fun isReadyToRender(
        scene: SceneTemplate,
        visitedScenes: ArrayList<JGOSceneId>,
    ): Boolean {
        visitedScenes.add(scene.id)
        val dependencies = getDependencies(scene).first

        for (dependentSceneId in dependencies) {
            // IDs already visited, including any the caller seeded, count as ready without a store
            // lookup.
            if (dependentSceneId in visitedScenes) continue
            sceneStore.retrieveSceneTemplate(dependentSceneId)?.let { dependentScene ->
                if (!isReadyToRender(
                        scene = dependentScene,
                        visitedScenes = visitedScenes,
                    )
                ) return false
            } ?: run {
                // A dependency missing from the store makes the whole scene not ready.
                return false
            }
        }
        return true
    }

    /**
     * Whether [scene] and the scenes it includes are all stored, starting with
     * [emergencyDownloadSet] as the scenes already visited.
     */
    public suspend fun isReadyToRender(
        scene: SceneTemplate,
        emergencyDownloadSet: MutableList<JGOSceneId>,
    ): Boolean = isReadyToRender(scene = scene, visitedScenes = ArrayList(emergencyDownloadSet))

    /**
     * Returns the pair (dependencies, actionDependencies) for the root box. Example: a root
     * include box pointing at B, with an attached REPLACE_INCLUDE to C, yields ([B], [B, C]).
     */
    public fun getDependencies(scene: SceneTemplate): Pair<ArrayList<JGOSceneId>, ArrayList<JGOSceneId>> {
        val dependencies = ArrayList<JGOSceneId>()
        val actionDependencies = ArrayList<JGOSceneId>()
        addDependents(
            dependencies = dependencies,
            actionDependencies = actionDependencies,
            boxModel = scene.rootBox,
        )
        // Include IDs have already passed isValidId; this pass also drops action-resolved IDs that
        // fail it, but only from the first list.
        val dependentSiderScenes = dependencies.iterator()
        while (dependentSiderScenes.hasNext()) {
            val scene = dependentSiderScenes.next()
            if (!SceneTemplate.isValidId(scene)) {
                dependentSiderScenes.remove()
            }
        }
        return Pair(dependencies, actionDependencies)
    }

    companion object {
        /**
         * Adds the resolved URL of each image box whose source is a plain string, then recurses
         * into its children. Non-string sources and JS-literal strings are skipped, and the
         * LinkedHashSet keeps only the first occurrence of a URL, in that position.
         */
        @JvmStatic
        fun collectImageUrls(
            model: BoxModel,
            urls: LinkedHashSet<String>,
            urlFactory: UrlFactory,
        ) {
            val imgModel = model as? JGOImageBoxModel
            if (imgModel != null) {
                imgModel.source?.let { source ->
                    (source.value as? String)?.let { urlStr ->
                        if (!AttributeValue.isJSLiteral(urlStr, JGONodeAttributeKey.NONE)) {
                            // Two sources that resolve to the same URL are stored once.
                            urls.add(urlFactory.resolveUrl(urlStr))
                        }
                    }
                }
            }
            for (child in model.children) {
                collectImageUrls(child, urls, urlFactory)
            }
        }
    }
}
