package com.calreren.sdk.actiondata

import com.calreren.sdk.infra.JGOAppPermission
import com.calreren.sdk.ui.ScanQrCode
import kotlinx.coroutines.CancellationException

/**
 * Reads a QR code with the camera (QR_SCAN) once the camera may be used: parameter 0 is the box
 * that receives the code's text as its value.
 */
internal class JGOADQRScan(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        if (!context.appPermissions.awaitPermissionRequest(JGOAppPermission.CAMERA).includesForegroundAccess) {
            context.logger.error("JGOADQRScan", null, QRScanMissingPermission)
            return
        }
        val target = params[0].asBox()
        val text = try {
            context.dialogs.await(ScanQrCode)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            context.logger.error("JGOADQRScan", e) { "QR scan failed" }
            return
        }
        target?.storeCapturedValue(text)
    }

    override fun toString(): String = "QR_SCAN>target=${params[0].asString()}"
}
