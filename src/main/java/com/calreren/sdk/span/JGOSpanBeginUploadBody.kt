/*
 * Reads a file, puts its bytes base64-encoded into the body's payload map, POSTs the body to the
 * endpoint and records the outcome for the file URI through statusReporter. A read failure, a
 * missing payload or a request error records ERROR with a reason and returns early. A response
 * that cannot be parsed also records ERROR and returns. Only a transactionStatus of 1 records
 * SUCCESS.
 */
package com.calreren.sdk.span

import com.calreren.sdk.infra.JGOUploadStatus
import com.calreren.sdk.network.JGOHttp.Method
import kotlinx.serialization.json.jsonObject

internal suspend fun SpanContext.beginUploadBody(
    fileUri: String,
    body: MutableMap<Any, Any>,
    endpointUrl: String,
    documentType: Int?,
) {
    val pair = try {
        // Any throwable here, not only I/O errors, ends the upload with an ERROR status.
        readBinary(fileUri, fileStore, base64)
    } catch (e: Throwable) {
        logger.log("JGOSpan", null, JGOSpanBeginUpload31(fileUri))
        statusReporter.update(
            fileUri = fileUri,
            status = JGOUploadStatus.ERROR,
            meta = "Could not read file contents"
        )
        return
    }

    val (fileName: String, content: ByteArray) = pair

    // The file contents travel base64-encoded inside the request payload.
    val payload = (body["payload"] as? Map<*, *>)?.toMutableMap() ?: run {
        statusReporter.update(
            fileUri = fileUri,
            status = JGOUploadStatus.ERROR,
            meta = "Missing payload"
        )
        return
    }

    payload["DocumentBinary"] = base64.encode(content)
    payload["DocumentImageType"] = documentType
    // Falls back to "jpg" when no extension is returned.
    payload["DocumentFileExtension"] = fileName.getFileExtension() ?: "jpg"
    body["payload"] = payload

    val bodyResponse =  try {
        // A response that is not a JSON object makes .jsonObject throw, and that is reported like
        // a request failure.
        http.request(
            method = Method.POST,
            url = endpointUrl,
            body = body.toJsonElement(),
            headers = emptyMap()
        ).jsonObject
    } catch (t: Throwable) {
        statusReporter.update(
            fileUri = fileUri,
            status = JGOUploadStatus.ERROR,
            meta = t.toString(),
        )
        logger.log("JGOSpan", t, JGOSpanBeginUpload34(fileUri, t))
        return
    }

    try {
        // A transactionStatus of 0 records ERROR with the reason "transactionStatus != 1".
        val transactionStatus = bodyResponse["transactionStatus"].toInt()
        logger.log("JGOSpan", null, JGOSpanBeginUpload33(transactionStatus))
        if (transactionStatus != 1) {
            statusReporter.update(
                fileUri = fileUri,
                status = JGOUploadStatus.ERROR,
                meta = "transactionStatus != 1",
            )
        } else {
            statusReporter.update(
                fileUri = fileUri,
                status = JGOUploadStatus.SUCCESS,
                meta = null,
            )
        }
    } catch (t: Throwable) {
        statusReporter.update(
            fileUri = fileUri,
            status = JGOUploadStatus.ERROR,
            meta = t.toString(),
        )
        logger.log("JGOSpan", t, JGOSpanBeginUpload34(fileUri, t))
        return
    }
}
