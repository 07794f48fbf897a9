/*
 * Picks the first real screen. It injects the app router and OnboardingViewModel from the host's
 * ScreenComponent. Then, on a fresh creation, it replaces the whole stack with either the
 * LoginFlowFragment screen for "delivery" or OnboardingFlowFragment, depending on isTutorialShown.
 */
package ru.obterel.android.feature.launch

import android.os.Bundle
import app.onboarding.OnboardingFlowFragment
import app.onboarding.OnboardingViewModel
import base.BaseFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import di.ScreenComponent
import javax.inject.Inject
import navigation.Router
import ru.obterel.android.Screens

/**
 * The first screen: it opens onboarding until the tutorial has been shown, then the main flow.
 */
class LaunchFragment : BaseFragment() {
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected first, so router and viewModel are set before openNextScreen reads them.
        getComponent(ScreenComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // Skipped on restore, so a recreated fragment does not navigate a second time.
        if (savedInstanceState == null) {
            openNextScreen()
        }
    }

    private fun openNextScreen() {
        if (viewModel.isTutorialShown()) {
            // newRootScreen clears the stack, so going back from either target does not return to
            // this fragment.
            router.newRootScreen(
                    Screens.mainScreen("delivery", false, true, LaunchFragment::class.java.canonicalName ?: "")
            )
        } else {
            router.newRootScreen(FragmentScreen { OnboardingFlowFragment.newInstance(true, true) })
        }
    }
}
