/*
 * Wraps a float animation spec; toString always reports alpha as 0.0.
 */
package app.flow

import androidx.compose.animation.core.FiniteAnimationSpec

data class FadeSpec(
    val animationSpec: FiniteAnimationSpec<Float>
) {
    override fun toString(): String = "Fade(alpha=0.0, animationSpec=$animationSpec)"
}
