/*
 * Four shared no-argument suppliers chosen by kind. Kind 1 returns false and kind 2 returns a
 * fixed test tag. Kinds 0, 3 and any other value return a new random UUID on each call, so no two
 * calls share an id.
 */
package app.ui.compose

import java.util.UUID
import kotlin.jvm.internal.Lambda

class DefaultValueProvider(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return UUID.randomUUID()
            }
            1 -> {
                return false
            }
            2 -> {
                return "DEFAULT_TEST_TAG"
            }
        }
        return UUID.randomUUID()
    }

    companion object {
        @JvmField val RANDOM_ID = DefaultValueProvider(0, 0)
        @JvmField val FALSE_VALUE = DefaultValueProvider(0, 1)
        @JvmField val DEFAULT_TEST_TAG = DefaultValueProvider(0, 2)
        @JvmField val NEW_RANDOM_ID = DefaultValueProvider(0, 3)
    }
}
