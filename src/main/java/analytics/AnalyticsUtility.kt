// Stand-in for the app's analytics service, which is not part of this code: each event is written
// to the log instead of being sent.
package analytics

import android.util.Log
import javax.inject.Inject

class AnalyticsUtility @Inject constructor() {
    fun trackLogin(method: LoginMethod, sourceScreen: String) {
        Log.i(TAG, "login method=$method sourceScreen=$sourceScreen")
    }

    companion object {
        const val TAG = "Analytics"
    }
}
