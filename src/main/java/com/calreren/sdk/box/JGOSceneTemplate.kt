package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGOOrientationType
import com.calreren.sdk.network.models.BoxModel
import com.calreren.sdk.network.models.JGOSceneModel
import com.calreren.sdk.ui.SystemBarTheme
import com.calreren.sdk.network.models.JGOSceneVarModel
import com.calreren.sdk.property.PropertyCode
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A scene template built from a [JGOSceneModel].
 */
public data class JGOSceneTemplate(
    public val id: JGOSceneId,
    public val name: String?,
    public val ttl: Duration,
    public val rootBox: BoxModel,
    public val orientationLock: JGOOrientationType,
    public val statusBarTheme: SystemBarTheme?,
    public val navigationBarTheme: SystemBarTheme?,
    public val variables: Map<String, JGOSceneVarModel>,
    public val fetchTime: Long,
    public val propertyCode: PropertyCode
) {
    /**
     * @param spec The specification
     * @param sceneId The id of the scene to assign. This value is used if [spec] does not have
     *        an id.
     */
    public constructor(
        spec: JGOSceneModel,
        sceneId: JGOSceneId?,
        fetchTime: Long,
        propertyCode: PropertyCode
    ) : this(
        id = SceneId.parse(spec.id) ?: sceneId
            ?: throw IllegalArgumentException("Scene missing ID"),
        name = spec.name,
        ttl = spec.ttl.toDuration(DurationUnit.SECONDS),
        rootBox = spec.rootBox,
        orientationLock = spec.orientation,
        statusBarTheme = spec.statusBarTheme,
        navigationBarTheme = spec.navigationBarTheme,
        variables = spec.variables,
        fetchTime = fetchTime,
        propertyCode = propertyCode
    )

    /** Whether a stored template may still be used. */
    public enum class Validity {
        VALID,
        TTL_EXPIRED,
        INVALIDATED,
    }

    /**
     * Checks of scene ids, and the repository's way of building a template, called through the
     * class name.
     */
    public companion object {
        /**
         * A scene id names a stored template when it is given, not blank, and not a jslite
         * expression (those give the id only when evaluated).
         */
        public fun isValidId(id: JGOSceneId?): Boolean =
            id != null && id.value.isNotBlank() && !id.value.startsWith("^")

        public fun isValid(id: JGOSceneId?): Boolean = isValidId(id)

        public fun isTemplate(id: JGOSceneId?): Boolean = isValidId(id)

        /** A template built from [model] under the names the repository uses: SceneTemplate(model = ..., id = ...). */
        public operator fun invoke(model: JGOSceneModel, id: JGOSceneId?, fetchTime: Long, propertyCode: PropertyCode): JGOSceneTemplate =
            JGOSceneTemplate(model, id, fetchTime, propertyCode)
    }
}
