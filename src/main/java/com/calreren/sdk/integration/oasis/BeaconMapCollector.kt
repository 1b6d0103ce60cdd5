/*
 * Collects scanned advertisements into a map from decoded beacon to the RSSI readings seen for it.
 * Each advertisement's Eddystone service data is parsed and its payload is turned into a
 * JGOTrayRenderer with a hash check. Only beacons that parse, pass the check and are not servers
 * get an RSSI recorded. All others are logged and dropped.
 */
package com.calreren.sdk.integration.oasis

import com.calreren.sdk.util.toHex
import com.soywiz.krypto.SHA1
import kotlinx.coroutines.flow.FlowCollector

internal class BeaconMapCollector(
    val owner: JGOOasisTasks,
    val beaconsByKey: MutableMap<JGOTrayRenderer, MutableSet<Int>>
) : FlowCollector<Advertisement> {
    override suspend fun emit(value: Advertisement) {
        owner.logger.debug("JGOOasisMobileConnect", null) { "Advertisement: $value" }
        // Values must be AdvertisementWrapper or the cast throws; a RuntimeException while parsing
        // is logged and treated like a missing frame.
        val eddystone = (value as AdvertisementWrapper).advertisement.serviceData(EDDY_STONE_SERVICE_UUID)?.let { data ->
            try {
                EddystoneData.fromPayloadOrNull(data)
            }catch (t: RuntimeException) {
                owner.logger.error("JGOOasisMobileConnect", t) { "Failed to parse Eddystone frame" }
                null
            }
        }

        if (eddystone != null) {
            owner.logger.debug("JGOOasisMobileConnect", null) {
                "Eddystone frame: $eddystone"
            }
            val uuid = value.identifier.toString()
            val reference = eddystone.payload
            // The last payload byte tells the kind of beacon
            val referenceLast2Bytes = reference.last().toUByte().toString(16).padStart(2, '0')

            // For example, a payload ending in 0x03 gives "03", which sets isTray and isPhone;
            // 0x00 marks a server, 0x01 sets no flag, and any other byte is unknown.
            val referenceInfo = when (referenceLast2Bytes) {
                "00" -> Triple(true, false, false)
                "01" -> Triple(false, false, false)
                "03" -> Triple(false, true, true)
                else -> null
            }

            val trayRenderer = if (referenceInfo == null) {
                null
            } else {
                // The instance is the first payload byte as unsigned, e.g. 0x2A gives 42, and it
                // is hashed below as the text "42".
                val instance = reference.first().toUByte()
                val namespaceHexUpper = reference.toHex().uppercase()
                val hexOfHash = eddystone.hmacSha256.toHex()
                val hasher = SHA1.create()
                hasher.update(reference.toHex().uppercase().encodeToByteArray())
                hasher.update(instance.toString().uppercase().encodeToByteArray())
                // The digest covers the uppercase payload hex and then the instance digits; the
                // beacon counts as valid when the digest hex starts with the frame's hash hex,
                // ignoring case.
                val isHmacValid = hasher.digest().hex.startsWith(hexOfHash, ignoreCase = true)
                JGOTrayRenderer(
                    isServer = referenceInfo.first,
                    isTray = referenceInfo.second,
                    isPhone = referenceInfo.third,
                    instance = instance,
                    namespace = namespaceHexUpper,
                    isHmacValid = isHmacValid,
                    peripheralIdentifier = uuid
                )
            }

            when {
                // Null is tested first so that the later branches can read the renderer's flags.
                trayRenderer == null -> owner.logger.debug("JGOOasisMobileConnect", null) { "Unknown beacon reference type" }
                !trayRenderer.isHmacValid -> owner.logger.debug("JGOOasisMobileConnect", null) { "Beacon hash does not match" }
                trayRenderer.isServer -> owner.logger.debug("JGOOasisMobileConnect", null) { "Ignoring server beacon" }
                else -> {
                    // Readings are kept as a set per beacon, so a repeated RSSI value for one
                    // beacon is stored only once.
                    val rssis = beaconsByKey.getOrPut(trayRenderer, { mutableSetOf() })
                    rssis.add(value.rssi)
                }
            }
        } else {
            owner.logger.debug("JGOOasisMobileConnect", null) { "Advertisement has no Eddystone data" }
        }
    }
}
