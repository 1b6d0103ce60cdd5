/*
 * Mutates a passed Kable logging configuration to warning level and multiline format; the scanner
 * applies it to each configuration it builds.
 */
package com.calreren.sdk.integration.oasis

import com.juul.kable.logs.Logging.Format
import com.juul.kable.logs.Logging.Level

internal object JGOKableBeaconScannerKableLoggingConfig : Function1<k8.e_2, Unit> {
    override fun invoke(p1: k8.e_2) {
        p1.a = k8.f_2.a
        p1.b = Level.Warnings
        p1.c = Format.Multiline
    }
}
