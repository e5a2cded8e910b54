package app.calls

/** The destination that shows nothing: a closed detail or dial pad. */
object EmptyMarker : Destination
