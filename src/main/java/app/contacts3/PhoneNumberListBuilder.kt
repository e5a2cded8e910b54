/*
 * Lays out a contact list in a lazy list scope, with each row drawn by itemContent. When there are
 * favorites, it emits a "Favorites" header, the favorite rows and an "All" header, and then the
 * other rows. With no favorites, only the other rows appear, with no headers.
 */
package app.contacts3

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.contacts2.Contact

class PhoneNumberListBuilder(
    private val favoriteNumbers: List<Contact>,
    private val otherNumbers: List<Contact>,
    private val showHeaders: Boolean,
    private val enabled: Boolean,
    private val context: Context,
    private val itemContent: @Composable (entry: Contact) -> Unit,
    private val typeState: MutableState<Int>,
    private val numberState: MutableState<String>,
    private val favoritesState: MutableState<Boolean>,
    private val othersState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope): Unit {
        if (favoriteNumbers.isNotEmpty()) {
            scope.item(key = "fav-header") { HeaderText("Favorites") }
            // Row keys are the entries' hash codes, and all keys in one lazy scope must be unique.
            // Entries must therefore hash distinctly across both lists. The string header keys
            // cannot clash with these Int keys.
            scope.items(favoriteNumbers.size, key = { i -> favoriteNumbers[i].hashCode() }) { index ->
                val entry = favoriteNumbers[index]
                // itemContent is composable and draws the row for the entry.
                itemContent(entry)
            }
            scope.item(key = "all-header") { HeaderText("All") }
        }
        scope.items(otherNumbers.size, key = { i -> otherNumbers[i].hashCode() }) { index ->
            val entry = otherNumbers[index]
            itemContent(entry)
        }
    }
}
