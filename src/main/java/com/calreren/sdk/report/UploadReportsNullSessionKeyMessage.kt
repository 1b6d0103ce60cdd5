/*
 * Supplies the log message for an upload attempt without a session key.
 */
package com.calreren.sdk.report

internal data object UploadReportsNullSessionKeyMessage : () -> String by { "uploadReports: null session key" }
