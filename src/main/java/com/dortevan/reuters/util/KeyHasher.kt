/*
 * Hashes the version key followed by the device id with MD5 into a 32-character lowercase hex
 * string, or returns "error" if MD5 is unavailable.
 */
package com.dortevan.reuters.util

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object KeyHasher {
    /**
     * This method returns a md5 hash.
     */
    fun hashKey(versionKey: String, deviceId: String): String {
        return try {
            val input = "$versionKey${deviceId}"

            val digest = MessageDigest.getInstance("MD5")
            digest.update(input.toByteArray(), 0, input.length)

            val md5 = BigInteger(1, digest.digest()).toString(16)

            var hash = md5

            // BigInteger.toString(16) drops leading zeros, so a digest starting 0x0a gives 31
            // digits and gets one "0" prepended.
            while (hash.length < 32) {
                hash = "0" + hash
            }

            hash
        }
        catch (e: NoSuchAlgorithmException) {
            "error"
        }
    }
}
