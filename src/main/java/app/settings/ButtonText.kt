/*
 * Holds a label string and a kind so a button's row content can draw it later; kind 0 and every
 * other kind render the same Text.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("DEPRECATION")
class ButtonText(kind: Int, t: String) {
	
	private var kind =0
	private var t = ""
	
	init {
		this.kind = kind
		this.t = t
	}
	
	@Composable
	operator fun invoke(scope: RowScope) {
		when (kind) {
			// Button label
			0 -> Text(t)
			// TextButton label
			else -> {
				Text(t)
			}
		}
	}
	

}
