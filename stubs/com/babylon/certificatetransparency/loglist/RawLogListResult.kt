// Stand-in for the certificate-transparency library's log-list result type; see CTInterceptorBuilder.
package com.babylon.certificatetransparency.loglist

/** A fetched log list: its text and signature, or why it could not be had. */
public sealed class RawLogListResult {
    public class Success(public val logList: String, public val signature: ByteArray) : RawLogListResult()

    public abstract class Failure : RawLogListResult()
}
