package com.calreren.sdk.integration.oasis

import com.calreren.sdk.util.toHex

/**
 * An Eddystone UID frame (frame type 0x00, Tx power, 10-byte namespace, 6-byte instance). An Oasis
 * beacon puts its reference in the namespace (the payload) and the start of the reference's SHA1 in
 * the instance.
 */
internal class EddystoneData(val namespace: ByteArray, val instance: ByteArray) {
    val payload: ByteArray get() = namespace
    val hmacSha256: ByteArray get() = instance

    override fun toString(): String = "EddystoneData(namespace=${namespace.toHex()}, instance=${instance.toHex()})"

    companion object {
        /** Null for frames other than UID; a UID frame shorter than 18 bytes can't be read. */
        fun fromPayloadOrNull(data: ByteArray): EddystoneData? {
            if (data.isEmpty() || data[0] != 0.toByte()) return null
            require(data.size >= 18) { "Eddystone UID frame of ${data.size} bytes" }
            return EddystoneData(data.copyOfRange(2, 12), data.copyOfRange(12, 18))
        }
    }
}
