@file:JvmName("OnboardAnimations")

package app.ui2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/** Incoming-card animations: vertical slide plus fade. */
val cardEnterAnimation: EnterTransition =
    slideInVertically(mediumSpring()) { it } + expandVertically(mediumSpring()) + fadeIn(stiffSpring())

/** Outgoing-card animations: vertical slide plus fade. */
val cardExitAnimation: ExitTransition =
    slideOutVertically(mediumSpring()) { it } + shrinkVertically(mediumSpring()) + fadeOut(stiffSpring())

/** Fade plus a scale-in from 92%. */
val scaleFadeIn: EnterTransition = fadeIn(stiffSpring()) + scaleIn(mediumSpring(), 0.92f)

/** Fade plus a scale-out to 92%. */
val scaleFadeOut: ExitTransition = fadeOut(stiffSpring()) + scaleOut(mediumSpring(), 0.92f)

/** Fade with a slight scale-in; [isActive] picks 0.98 or 1.02 as the starting scale. */
fun AnimatedContentTransitionScope<*>.pressScale(isActive: Boolean): ContentTransform = ContentTransform(
    fadeIn(stiffSpring()) + scaleIn(stiffSpring(), if (isActive) 0.98f else 1.02f),
    fadeOut(stiffSpring()),
    sizeTransform = null
)

/** Critically damped, softer spring. */
fun <T> mediumSpring(): SpringSpec<T> = spring(1f, 900f)

/** Critically damped spring — settles fastest without oscillation. */
fun <T> stiffSpring(): SpringSpec<T> = spring(1f, 1500f)
