/*
 * Opens the repository in SessionMode.Open on the repository's own dispatcher.
 */
package app.ui2

import widgets.Repository
import widgets.SessionMode

internal suspend fun openSession(repository: Repository) {
    repository.open(SessionMode.Open, repository.dispatcher)
}
