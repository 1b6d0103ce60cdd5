package com.calreren.sdk.actiondata

/** The action types under the shorter name some integrations use. */
typealias ActionType = JGOActionType
