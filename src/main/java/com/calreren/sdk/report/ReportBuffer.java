/*
 * Pairs an ArrayList of pending entries with a MutexLock for a JGOReportUploader. It only creates
 * empty state; it has no methods of its own.
 */
package com.calreren.sdk.report;

import com.calreren.sdk.android.MutexLock;

import java.util.ArrayList;

public final class ReportBuffer {
    public final JGOReportUploader owner;
    public final MutexLock queue;
    public final ArrayList pending;

    public ReportBuffer(JGOReportUploader owner) {
        super();
        this.owner = owner;
        this.queue = new MutexLock();
        this.pending = new ArrayList();
    }
}
