package app.dornerex.phone

import android.app.Application
import app.settings.AppSettings
import com.clerk.api.Clerk

/** The application: loads the settings before any screen reads them. */
class PhoneApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppSettings.init(this)
        Clerk.initialize(this)
    }
}
