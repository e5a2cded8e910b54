package app.calls

/** What the calls screen shows beside its list: the dial pad, a detail, or nothing. */
interface Destination
