/*
 * Despite its name, only refreshes the repository, like refreshCache and syncCache.
 */
package app.ui2

import widgets.Repository

internal suspend fun trimCache(repository: Repository) {
    repository.refresh()
}
