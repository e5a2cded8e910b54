/*
 * Builds size-limited caches from a limit, an offset and an eviction policy. Equality and hashing
 * both use those three values, so factories configured the same way compare and hash alike.
 */
package app.core

public class CacheFactory(
    val limit: Int = 300,
    val offset: Int = 0,
    val policy: EvictionPolicy = EvictionPolicies.DEFAULT,
) : RequestRunnable {
    override fun create(context: CacheContext): Cache {
        // Each call returns a new cache; the context is not read.
        return LimitedCache(limit, offset, policy)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CacheFactory) return false
        return limit == other.limit && offset == other.offset && policy == other.policy
    }

    override fun hashCode(): Int {
        // The hash combines the same three fields that equals compares. Example: limit 300 and
        // offset 0 give (9300 + policy hash) * 31.
        return (31 * limit + policy.hashCode()) * 31 + offset
    }
}
