package com.calreren.sdk.infra

/** The app's logger under the name the platform services use. */
typealias Logger = Logger3
