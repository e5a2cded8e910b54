// Stand-in for the app's card-entry screen, a card form on a billing service's SDK that is not part
// of the project. No billing runs here: it takes no card, holds no key and confirms nothing; it
// answers RESULT_CANCELED at once, so voicemail setup never becomes paid through it.
package app.dornerex.phone.feature.voicemail

import android.os.Bundle
import androidx.activity.ComponentActivity

class CardEntryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
