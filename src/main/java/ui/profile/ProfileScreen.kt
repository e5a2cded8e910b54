/*
 * Shows the first-run details form: three text fields held in remembered state, a save button, and
 * an error line under the button. Pressing the button launches SaveProfileAction in the
 * composition's coroutine scope. It passes the current field values along with the isSaving and
 * errorMessage states, and the action writes back to those states so the screen recomposes. While
 * isSaving is true, every field and the button are disabled and ButtonLabel kind 0 shows a
 * spinner, and editing any field clears the error. onDone is reached only through the action,
 * after an ok response.
 */
package ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import modifiers.formField

/**
 * First-run details screen: asks the user for a name and email, saves them
 * through [SaveProfileAction] and calls [onDone] once the backend accepts them.
 */
@Composable
fun ProfileRoute(
    initialFirstName: String,
    initialLastName: String,
    initialEmail: String,
    onDone: () -> Unit,
) {
    // The scope is tied to this composition, so a save still running when the screen leaves
    // composition is cancelled, and the action rethrows that cancellation instead of showing an
    // error.
    val scope = rememberCoroutineScope()
    // The initial values seed the fields only on first composition, because remember without keys
    // ignores later changes to these parameters.
    val firstName = remember { mutableStateOf(initialFirstName) }
    val lastName = remember { mutableStateOf(initialLastName) }
    val email = remember { mutableStateOf(initialEmail) }
    // Shared with SaveProfileAction and ButtonLabel: the action sets it true before the request
    // and false afterwards, which disables the inputs and swaps the label for a spinner.
    val isSaving = remember { mutableStateOf(false) }
    // Null means no error line is shown; the action sets a message on failure, and both a new save
    // and any field edit clear it.
    val errorMessage = remember { mutableStateOf<String?>(null) }

    // Placing imePadding before verticalScroll shrinks the scrolling area above the keyboard, so
    // the lower fields can be scrolled into view instead of being covered.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = Icons.Filled.AccountCircle,
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.height(14.dp))
        Text(
            text = "Welcome — tell us who you are",
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "Add your name and email to finish setting up your account. We'll use them for your account and to reach you if something needs your attention.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(20.dp))
        // Each field's change handler also resets errorMessage, so an old failure disappears as
        // soon as the user edits.
        OutlinedTextField(
            value = firstName.value,
            onValueChange = {
                firstName.value = it
                errorMessage.value = null
            },
            modifier = Modifier.fillMaxWidth().formField(),
            enabled = !isSaving.value,
            label = { Text("First name") },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            singleLine = true,
        )
        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = lastName.value,
            onValueChange = {
                lastName.value = it
                errorMessage.value = null
            },
            modifier = Modifier.fillMaxWidth().formField(),
            enabled = !isSaving.value,
            label = { Text("Last name") },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            singleLine = true,
        )
        Spacer(Modifier.height(12.dp))
        // Done is set as the IME action, but no keyboardActions handler is given, so the keyboard
        // key does not start a save; only the button does.
        OutlinedTextField(
            value = email.value,
            onValueChange = {
                email.value = it
                errorMessage.value = null
            },
            modifier = Modifier.fillMaxWidth().formField(),
            enabled = !isSaving.value,
            label = { Text("Email") },
            placeholder = { Text("you@example.com") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
            singleLine = true,
        )
        Spacer(Modifier.height(20.dp))
        Button(
            onClick = {
                scope.launch {
                    // The field values are read at click time, so the action works on a snapshot
                    // of what was typed, and the fields are disabled while it runs.
                    SaveProfileAction(
                        onDone,
                        isSaving,
                        errorMessage,
                        firstName.value,
                        lastName.value,
                        email.value,
                    )()
                }
            },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = !isSaving.value,
        ) {
            // Kind 0 selects the Boolean save label, so the state passed here must hold a Boolean.
            with(ButtonLabel(0, isSaving)) { Content() }
        }
        // Copying the value into a local lets Kotlin smart-cast it to a non-null String, which it
        // cannot do on the State's delegated value.
        val error = errorMessage.value
        if (error != null) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = error,
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
