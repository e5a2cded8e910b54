package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import app.theme.useDarkTheme

/** The app's Material theme: dark under the system's dark theme ([useDarkTheme]) or when [darkTheme] forces it, light otherwise. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme || useDarkTheme()) darkColorScheme() else lightColorScheme(), content = content)
}
