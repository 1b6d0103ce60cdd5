package com.calreren.sdk.android;

import com.calreren.sdk.JGONFCTypeNameFormat;

/**
 * One record of an NDEF message read from an NFC tag: its type name format and its payload bytes,
 * as the tag holds them.
 */
public final class JGONFCRecord {
    public final JGONFCTypeNameFormat tnf;
    public final byte[] payload;

    public JGONFCRecord(JGONFCTypeNameFormat tnf, byte[] payload) {
        this.tnf = tnf;
        this.payload = payload;
    }
}
