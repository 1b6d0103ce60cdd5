/*
 * Turns IGT action requests into runnable performers: getAction picks a LambdaAction by the
 * request's action type and wraps any match in an IGTConnectionAction together with the same
 * params. Unmatched types give null. The connect-style actions pass parameter 0 to the companion's
 * slot helper, then call the suspending connect. The document upload action reads a URI from
 * parameter 1, a slot from parameter 0 and a payload map from parameter 2. It records its progress
 * in uploadStatus through performUpload, which is the only code shown that writes that field.
 */
package com.calreren.sdk.integration.igt

import coil.a_2
import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.ActionType.*
import com.calreren.sdk.actiondata.LambdaAction
import com.calreren.sdk.infra.JGOUploadStatus
import com.calreren.sdk.infra.WebActionHandler
import kotlinx.serialization.json.JsonObject as d_2

internal abstract class JGOIGTExtension : WebActionHandler {
    /**
     * Because the companion extends IGTSlotHelper, Companion.slotIndex calls a member inherited
     * from that class.
     */
    companion object : IGTSlotHelper()

    /**
     * The Nothing? return type allows no value except null.
     */
    override fun getShareAction(): Nothing? =
        null

    override fun onWebMessage(map: Map<*, *>) {
        // no-op
    }

    /**
     * The result is either null or a wrapper around the chosen lambda, and building it runs no
     * action body.
     */
    override fun getAction(params: ActionParams): ActionPerformer? {
        val action = when (params.actionType) {
            IGT_CONNECT -> LambdaAction { context ->
                Companion.slotIndex(params.createAction(0))
                this@JGOIGTExtension.connect()
            }
            IGT_CONNECT_WITH_CALIBRATION -> LambdaAction { context ->
                Companion.slotIndex(params.createAction(0))
                // Calibration falls back to 20 when the parameter is missing.
                val calibrateIndex = params.createAction(1).intOrNull ?: 20
                this@JGOIGTExtension.connect()
            }

            IGT_TRANSFER -> LambdaAction { context ->
                Companion.slotIndex(params.createAction(0))
                TODO("Not yet implemented")
            }

            IGT_CASH_OUT -> LambdaAction { context ->
                Companion.slotIndex(params.createAction(0))
                TODO("Not yet implemented")
            }

            IGT_POINTPLAY_ACTIVATE -> LambdaAction { context ->
                Companion.slotIndex(params.createAction(0))
                TODO("Not yet implemented")
            }

            IGT_XTRACREDIT_ACTIVATE -> LambdaAction { context ->
                Companion.slotIndex(params.createAction(0))
                TODO("Not yet implemented")
            }

            IGT_ACCOUNT_INQUIRY -> LambdaAction { context ->
                Companion.slotIndex(params.createAction(0))
                TODO("Not yet implemented")
            }

            IGT_CASH_OUT_INTERCEPT_MODE -> LambdaAction { context ->
                Companion.slotIndex(params.createAction(0))
                TODO("Not yet implemented")
            }

            IGT_SEND_PIN -> LambdaAction { context ->
                Companion.slotIndex(params.createAction(0))
                TODO("Not yet implemented")
            }

            IGT_NFC_CONNECT -> LambdaAction { context ->
                Companion.slotIndex(params.createAction(0))
                this@JGOIGTExtension.connect()
            }

            IGT_DISCONNECT -> LambdaAction { context ->
                IGTSlotHelper.slotOf(params.createAction(0))
                TODO("Not yet implemented")
            }

            IGT_DOC_UPLOAD -> LambdaAction { context ->
                val uri = params.createAction(1).stringOrNull?.takeIf { it.isNotBlank() }

                if (uri != null) {
                    val slot =
                        params.createAction(0).intOrNull ?: run {
                            performUpload(JGOUploadStatus.STARTED)
                            return@LambdaAction
                        }

                    // Parameter 2 is resolved with a_2.n and converted to a map by the context's
                    // typeConverter. A null at either step stops the lambda in the same way as a
                    // missing slot.
                    val payload =
                        params
                            .createAction(2)
                            .resolve(a_2.n)
                            ?.let { context.typeConverter.toMap(it) }
                            ?: run {
                                performUpload(JGOUploadStatus.STARTED)
                                return@LambdaAction
                            }

                    // Both play_help_url and x_data must be present in the payload; their values
                    // are read as strings through toString.
                    val storageUrl =
                        payload["play_help_url"]?.toString()
                            ?: run {
                                performUpload(JGOUploadStatus.STARTED)
                                return@LambdaAction
                            }

                    val hash =
                        payload["x_data"]?.toString()
                            ?: run {
                                performUpload(JGOUploadStatus.STARTED)
                                return@LambdaAction
                            }

                    // A JsonObject value becomes a map directly, any other value goes through
                    // typeConverter, and a missing key leaves metaMap null.
                    val metaMap =
                        payload["json_payload"]?.let { j ->
                            when (j) {
                                is d_2 -> j.toMap()
                                else -> context.typeConverter.toMap(j)
                            }
                        }

                    if (metaMap != null) {
                        metaMap.toMutableMap()
                        // This message is logged only when json_payload yielded a map.
                        context.logger.e("JGOIGT") { "Uploading $uri to $storageUrl" }
                    }
                    performUpload(JGOUploadStatus.STARTED)
                } else {
                    context.logger.e("JGOIGT") { "File URI is required" }
                }
            }

            else -> null
        }
        // The same params go into the wrapper, so it sees the request the lambda was built from.
        return action?.let { IGTConnectionAction(it, params) }
    }

    /**
     * Because connect suspends, the action lambdas can call it directly.
     */
    suspend fun connect() {
        TODO("Not yet implemented")
    }

    /** The status of the document upload the last IGT_DOC_UPLOAD began. */
    @Volatile
    var uploadStatus: JGOUploadStatus? = null
        /**
         * Callers outside the class can read the status but cannot change it.
         */
        private set

    /**
     * Writes go to a volatile field, so other threads see the newest status.
     */
    private fun performUpload(status: JGOUploadStatus) {
        uploadStatus = status
    }
}
