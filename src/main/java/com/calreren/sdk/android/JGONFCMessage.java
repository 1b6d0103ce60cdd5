package com.calreren.sdk.android;

import java.util.List;

/**
 * The NDEF message read from an NFC tag: its records in the order the tag holds them.
 */
public final class JGONFCMessage {
    public final List<JGONFCRecord> records;

    public JGONFCMessage(List<JGONFCRecord> records) {
        this.records = records;
    }
}
