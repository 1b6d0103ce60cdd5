/*
 * Hands the context and the JGOKableBeaconScanner constructor reference to the base extension
 * class.
 */
package com.calreren.sdk.integration.oasis

import com.calreren.sdk.infra.ExtensionContext

class JGOOasisMobileExtension(context: ExtensionContext) : JGOOasisMobileExtensionBase(
    context, ::JGOKableBeaconScanner
)
