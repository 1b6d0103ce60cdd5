/*
 * Reads carrier details from the telephony service and joins the operator name, country ISO and
 * operator code with slashes, for example "Name/us/310260".
 */
package com.calreren.sdk.android

import android.content.Context
import android.telephony.TelephonyManager

internal class CarrierInfoReader(
    private val connectivity: JGOAndroidNetworkConnectivity,
) : () -> String {
    override fun invoke(): String {
        val manager = connectivity.appContext
            .getSystemService(Context.TELEPHONY_SERVICE)
                as? TelephonyManager
        // If the telephony service is missing or the operator name is blank, the result is empty;
        // the country ISO and operator code are never checked.
        if (manager != null &&
            !manager.networkOperatorName.isNullOrEmpty()
        ) {
            return manager.networkOperatorName + "/" + manager.networkCountryIso + "/" + manager.networkOperator
        }
        return ""
    }
}
