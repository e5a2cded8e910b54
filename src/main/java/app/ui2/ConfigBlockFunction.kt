/*
 * Bundles many unrelated one-argument callbacks into one Function1 whose constructor id picks the
 * branch that invoke runs. The branches convert between packed 64-bit offsets and two-float
 * vectors, set accessibility roles or flags, fill keyframe animation configs, look up kotlinx
 * serializers for a class, and place drag anchors. Each instance keeps only its id, so its
 * behavior is fixed at construction.
 */
package app.ui2

import accessibility.AccessibilityKeys
import accessibility.AccessibilityProps
import accessibility.AccessibilityReceiver

import app.core.ConfigStore
import animation.Vector2

import com.clerk.api.auth.Auth
import com.clerk.api.auth.builders.SignUpWithIdTokenBuilder

import easing.Easings

import geometry.PackedOffset

import graphics.RotationEasings

import kotlin.reflect.KClass

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull

import layout.AnchorScope

import motion.VectorDefaults

import serializing.EmptySerializers

import widgets.DragAnchor

@OptIn(InternalSerializationApi::class)
class ConfigBlockFunction(@JvmField val id: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Each branch casts p1 to the one type it expects, so a mismatched or null argument
        // throws; ids outside 0 to 28 fall through to returning Unit.
        when(id) {
            0 -> return p1 as Int
            1 -> return Unit
            2 -> return Unit
            3 -> return Unit
            4 -> {
                val offset = p1 as PackedOffset
                val packed = offset.packedValue
                // Both halves holding the NaN marker means the offset is unspecified.
                return if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L)
                    // Otherwise the high 32 bits are read back as x and the low 32 bits as y, each
                    // reinterpreted as float bits.
                    Vector2(Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((0xffffffffL and offset.packedValue).toInt()))
                else VectorDefaults.unspecified
            }
            5 -> {
                val vector = p1 as Vector2
                val x = vector.x
                val y = vector.y
                // x goes into the high 32 bits, y into the low 32 bits.
                val high = x.toRawBits().toLong()
                // Masking y matters because toLong sign-extends: y = -1f has raw bits 0xBF800000,
                // which widens to 0xFFFFFFFFBF800000 and would overwrite x's half without the
                // mask.
                val packed = (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
                return PackedOffset(packed)
            }
            6 -> {
                AccessibilityProps.setRole(p1 as AccessibilityReceiver, 0)
                return Unit
            }
            7 -> return true
            8 -> return true
            9 -> {
                val config = p1 as ConfigStore
                // The keyframes cover only the first half: the value goes from 0 at time 0 to 290
                // at 666, half of 1332.
                config.duration = 1332
                config.addKeyframe(0, 0f).easing = Easings.standard
                config.addKeyframe(666, 290f)
                return Unit
            }
            10 -> {
                val config = p1 as ConfigStore
                config.duration = 1332
                // This mirrors id 9 over the second half: 0 at 666 rising to 290 at the end,
                // because the last keyframe is placed at duration itself.
                config.addKeyframe(666, 0f).easing = Easings.standard
                config.addKeyframe(config.duration, 290f)
                return Unit
            }
            11 -> return true
            12 -> {
                (p1 as AccessibilityReceiver).set(AccessibilityKeys.flagKey, true)
                return Unit
            }
            13 -> return Unit
            14 -> return Auth.a(p1 as SignUpWithIdTokenBuilder)
            15 -> {
                val kClass = p1 as KClass<*>
                var serializer: KSerializer<out Any>? = null
                val found: KSerializer<out Any>? = kClass.serializerOrNull()
                // A generated serializer wins; only when none exists does a polymorphic class get
                // a PolymorphicSerializer, and any other class yields null.
                if (found == null) {
                    if (EmptySerializers.isPolymorphic(kClass)) {
                        serializer = PolymorphicSerializer(kClass)
                    }
                } else {
                    serializer = found
                }
                return serializer
            }
            16 -> {
                val kClass = p1 as KClass<*>
                var found: KSerializer<out Any>? = kClass.serializerOrNull()
                if (found == null) {
                    found = if (EmptySerializers.isPolymorphic(kClass)) PolymorphicSerializer(kClass) else null
                }
                // This uses the same lookup as id 15, but a found serializer is wrapped with
                // nullable so it also accepts null values.
                return if (found != null) found.nullable else null
            }
            17 -> {
                val scope = p1 as AnchorScope
                // Far is placed at the high 32 bits of the packed bounds size, converted to Int
                // and then to Float.
                scope.put(DragAnchor.Far, (scope.bounds().packedSize() shr 32).toInt().toFloat())
                scope.put(DragAnchor.Near, 0f)
                return Unit
            }
            18 -> {
                AccessibilityProps.setRole(p1 as AccessibilityReceiver, 0)
                return Unit
            }
            19 -> {
                AccessibilityProps.setRole(p1 as AccessibilityReceiver, 1)
                return Unit
            }
            20 -> {
                AccessibilityProps.applyMarker(p1 as AccessibilityReceiver)
                return Unit
            }
            // Halves the incoming float; for example, 3f becomes 1.5f.
            21 -> return (p1 as Float) * 0.5f
            22 -> {
                AccessibilityProps.setRole(p1 as AccessibilityReceiver, 0)
                return Unit
            }
            23 -> return Unit
            24 -> {
                AccessibilityProps.setRole(p1 as AccessibilityReceiver, 0)
                return Unit
            }
            25 -> return true
            26 -> {
                AccessibilityProps.setRole(p1 as AccessibilityReceiver, 4)
                return Unit
            }
            27 -> {
                val config = p1 as ConfigStore
                config.duration = 6000
                // Quarter turns climb by 90 over 300-unit ramps, each followed by a 1200-unit
                // hold: 90 is held until 1500, rises to 180 by 1800, and so on up to 360 at 6000.
                config.addKeyframe(300, 90f).easing = RotationEasings.standard
                config.addKeyframe(1500, 90f)
                config.addKeyframe(1800, 180f)
                config.addKeyframe(3000, 180f)
                config.addKeyframe(3300, 270f)
                config.addKeyframe(4500, 270f)
                config.addKeyframe(4800, 360f)
                config.addKeyframe(6000, 360f)
                return Unit
            }
            28 -> {
                (p1 as AccessibilityReceiver).set(AccessibilityKeys.flagKey, true)
                return Unit
            }
            else -> return Unit
        }
    }
}
