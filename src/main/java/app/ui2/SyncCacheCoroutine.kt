/*
 * Performs a repository refresh, the same effect as refreshCache and trimCache.
 */
package app.ui2

import widgets.Repository

internal suspend fun syncCache(repository: Repository) {
    repository.refresh()
}
