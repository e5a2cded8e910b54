package app.contacts3

/** The edit screen's save (ContactFilterBar) under the name its caller gives it: ShowOnceAction. */
typealias SaveContactAction = ShowOnceAction
