package com.calreren.sdk.integration.oasis

import java.util.UUID

internal class JGOKableBeaconScannerScanner(
    private val serviceUuid: UUID,
    private val outer: JGOKableBeaconScanner,
) : Function1<com.juul.kable.n_2, Unit> {
    override fun invoke(p1: com.juul.kable.n_2) {
        // Only scan for the given service and apply a freshly built logging configuration.
        p1.a = e7.b_2.t0(com.juul.kable.h_2(serviceUuid))
        val logging = k8.e_2()
        // The outer scanner fills a fresh config on every invocation before it is attached to the
        // scan.
        outer.loggingConfig(logging)
        p1.c = logging
    }
}
