/*
 * Root Dagger component over AppModule, exposing AnalyticsUtility and the ScreenComponent
 * subcomponent.
 */
package di

import analytics.AnalyticsUtility
import dagger.Component

@Component(modules = [AppModule::class])
interface AppComponent {
    fun analyticsUtility(): AnalyticsUtility

    fun screenComponent(): ScreenComponent
}
