/*
 * Supplies the log message used when saving a report fails.
 */
package com.calreren.sdk.report

internal data object ReportUploaderSaveErrorMessage : () -> String by { "Error saving report" }
