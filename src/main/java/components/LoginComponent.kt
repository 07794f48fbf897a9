/*
 * Dagger component that depends on AppComponent, uses ActivityModule and LoginModule, and injects
 * LoginFlowFragment; the Builder takes all three, and build() throws unless the appComponent
 * dependency was set.
 */
package components

import app.login.LoginFlowFragment
import dagger.Component
import di.AppComponent
import modules.ActivityModule
import modules.LoginModule

@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class, LoginModule::class])
interface LoginComponent {
    fun inject(fragment: LoginFlowFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun module(module: LoginModule): Builder

        fun build(): LoginComponent
    }
}
