/*
 * Pairs a float key with an eviction policy. Equality and hashing both rest on exactly those two
 * fields.
 */
package app.core

import hashing.HashMixer

class FloatKey(val key: Float, var value: EvictionPolicy) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is FloatKey) {
            if (other.key.equals(key) && other.value == value) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The key's hash is mixed first and the policy's hash is added, so an equal key and an
        // equal policy give an equal hash.
        val pair = HashMixer.mix(0, key.hashCode() * 31, 31)
        return value.hashCode() + pair
    }
}
