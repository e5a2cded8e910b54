package app.compose.interop

import app.stripe.diag.AppLog

/** Replaces a matched run of digits with its masked form, so logs keep no full numbers. */
class SortKeyFunction(val kind: Int) : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence = AppLog.maskNumber(match.value)
}
