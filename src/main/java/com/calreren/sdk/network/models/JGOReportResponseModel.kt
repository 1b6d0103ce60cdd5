package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/**
 * The answer to a report upload; only success is read.
 */
@Serializable
class JGOReportResponseModel(
    val success: Boolean = false,
)
