/*
 * Changes a scene property by reading a property code and a scene-id value from the action
 * parameters, looking the property up by code and writing the value through the data store. A null
 * or blank code logs a warning, an unknown code logs at debug level, and either case ends the
 * action with nothing written.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.property.PropertyCode

internal class JGOADChangeProperty(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(ctx: ActionContext) {
        val propertyCode = params[0].asString()
        val value = params[1].asSceneId()

        if (propertyCode.isNullOrBlank()) {
            ctx.logger.warn("JGOADChangeProperty") {
                "Attempted to change a box with a provided property code that is null or blank."
            }
            return
        }

        val property = ctx.propertyManager.getProperty(PropertyCode(propertyCode))
        if (property == null) {
            ctx.logger.debug("JGOADChangeProperty") {
                "Attempted to change a box with a provided property code \"$propertyCode\" " +
                        "that cannot be found in the current scene."
            }
            return
        }

        ctx.dataStore.update(property, value, null)
    }

    override fun toString(): String = "CHANGE_PROPERTY"
}
