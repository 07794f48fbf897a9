/*
 * A Dagger subcomponent of AppComponent. It injects MainActivity, LaunchFragment and
 * OnboardingFlowFragment, and its Router binding is the one AppModule takes from its single
 * Cicerone.
 */
package di

import app.onboarding.OnboardingFlowFragment
import dagger.Subcomponent
import navigation.Router
import ru.obterel.android.MainActivity
import ru.obterel.android.feature.launch.LaunchFragment

/**
 * The screens that navigate with the app-level router.
 */
@Subcomponent
interface ScreenComponent {
    fun router(): Router

    fun inject(activity: MainActivity)

    fun inject(fragment: LaunchFragment)

    fun inject(fragment: OnboardingFlowFragment)
}
