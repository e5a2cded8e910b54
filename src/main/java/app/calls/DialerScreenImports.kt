/*
 * Aliases the platform HapticFeedbackConstants for this package's key feedback.
 */
package app.calls

typealias HapticFeedbackConstants = android.view.HapticFeedbackConstants
