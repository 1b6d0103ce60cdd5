package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** The model of boxes with no attributes beyond the common ones: containers (box, flex, replicator, pager), texts, text fields and the other plain types; their attributes are in [attributes]. */
@Serializable
public class JGOLayoutBoxModel : BoxModel()
