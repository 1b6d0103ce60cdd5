package com.calreren.sdk.network

/**
 * Marks the network client's owner for HotspotSuggestionRegistrar's second constructor.
 */
interface RegistrarToken
