/*
 * Starts the main activity under Robolectric and checks its first screen. On a first run that is
 * onboarding; once the tutorial is marked shown, it is the login flow opened for delivery.
 * startApp, which other tests share, builds the activity through setup and idles the main looper
 * so the first navigation has run.
 */
package ru.obterel.android

import android.os.Looper
import app.login.LoginFlowFragment
import app.onboarding.OnboardingFlowFragment
import app.onboarding.OnboardingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun firstRunShowsOnboarding() {
        val activity = startApp()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is OnboardingFlowFragment)
    }

    @Test
    fun afterTheTutorialShowsTheLoginFlowForDelivery() {
        // Marked through the view model on the test application before the activity is built, so
        // launch sees it.
        OnboardingViewModel(RuntimeEnvironment.getApplication()).onTutorialShown()

        val activity = startApp()

        val flow = activity.supportFragmentManager.findFragmentById(R.id.container) as LoginFlowFragment
        val arguments = flow.requireArguments()
        assertEquals("delivery", arguments.getString(arguments.keySet().first { it.endsWith("ARG_SCREEN") }))
    }
}

fun startApp(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}
