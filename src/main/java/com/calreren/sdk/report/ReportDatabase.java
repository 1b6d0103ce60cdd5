/*
 * Persistent report storage: builds an MMKV-backed store named "reports" through
 * BitmapPainterFactory.createStore, with JGOReport's serializer converting stored entries.
 */
package com.calreren.sdk.report;

import com.calreren.sdk.android.MMKVPersistentStore;
import com.calreren.sdk.android.MMKVStoreFactory;
import com.calreren.sdk.persistent.BitmapPainterFactory;

public final class ReportDatabase implements AdvertisementWrapper {
    public final MMKVPersistentStore store;

    public ReportDatabase(MMKVStoreFactory databaseProvider) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(databaseProvider, "databaseProvider");
        this.store = BitmapPainterFactory.createStore(databaseProvider, "reports", JGOReport.Companion.serializer());
    }
}
