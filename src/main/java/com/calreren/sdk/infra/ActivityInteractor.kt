package com.calreren.sdk.infra

/**
 * The app's helper for activities and their results, as actions reach it through their context.
 */
interface ActivityInteractor
