/*
 * Delegates straight to repository.refresh and adds no behavior of its own.
 */
package app.ui2

import widgets.Repository

internal suspend fun refreshCache(repository: Repository) {
    repository.refresh()
}
