package com.calreren.sdk.box

import com.calreren.sdk.infra.ObserverHolder

/** The state of the app's value boxes: their lifecycle [observers] and the [variables] they bind. */
public class BoxStateHolder(
    @JvmField public val observers: ObserverHolder,
    @JvmField public val variables: VariableRepository,
) : ValueBoxProvider
