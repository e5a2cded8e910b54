/*
 * Holds one onboarding card's emoji, title, body and optional link.
 */
package app.ui2

data class OnboardCard(val emoji: String, val title: String, val body: String, val link: String?)
