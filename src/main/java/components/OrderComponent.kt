/*
 * Dagger component with the same dependency, modules and Builder shape as LoginComponent,
 * including LoginModule, but it injects OrderSuccessFragment; build() throws unless appComponent
 * was set.
 */
package components

import app.map2.OrderSuccessFragment
import dagger.Component
import di.AppComponent
import modules.ActivityModule
import modules.LoginModule

@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class, LoginModule::class])
interface OrderComponent {
    fun inject(fragment: OrderSuccessFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        fun activityModule(activityModule: ActivityModule): Builder

        fun module(module: LoginModule): Builder

        fun build(): OrderComponent
    }
}
