/*
 * Renders one of three small pieces chosen by kind, reading and writing the two state holders it
 * is given. Kind 0 lists four tab options as radio rows: it marks the row equal to currentValue
 * and writes a tapped option into selectedValue. Kind 1 is an icon button that flips currentValue
 * as a Boolean and is disabled while selectedValue is true. Any other kind shows an error message
 * built from both values read as Strings.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chrome.ErrorMessages

class TabsContent(private val kind: Int, private val selectedValue: MutableState<Any?>, private val currentValue: MutableState<Any?>) {
  @Composable
  operator fun invoke() {
    when (kind) {
      // Home screen picker: one radio row per tab
      0 -> Column {
        listOf("last", "Calls", "Messages", "Voicemail").forEach { opt ->
          Row(Modifier.fillMaxWidth().clickable(onClick = { (selectedValue.value) = opt }).padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            RadioButton((
              (
                  currentValue.value)
                ) == (
              opt
              ), {
              (
                  selectedValue.value) = opt
            }
            )
            Text(toDisplayLabel(opt), style = MaterialTheme.typography.bodyLarge)
          }
        }
      }
      // For this kind both holders must hold Booleans; any other value makes the casts throw.
      1 -> IconButton(onClick = {
        (
            currentValue.value) = (
          !(
              currentValue.value as Boolean))
      }, enabled = (
        !(
          selectedValue.value as Boolean))
      ) { Icon(iconCalls, contentDescription = null) }
      else -> {
        ErrorMessages.Message(selectedValue.value as String, currentValue.value as String, 32)
      }
    }
  }

}
