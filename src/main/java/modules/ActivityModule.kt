/*
 * A Dagger module providing the Activity it was constructed with.
 */
package modules

import android.app.Activity
import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val activity: Activity) {
    @Provides
    fun activity(): Activity = activity
}
