/*
 * Wraps LoginFlowFragment.newInstance in a Cicerone FragmentScreen, passing its four arguments
 * through unchanged; LaunchFragment opens it with screen "delivery".
 */
package ru.obterel.android

import app.login.LoginFlowFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

object Screens {
    fun mainScreen(screen: String, showNavBar: Boolean, canSkip: Boolean, sourceScreen: String) =
        FragmentScreen { LoginFlowFragment.newInstance(screen, showNavBar, canSkip, sourceScreen) }
}
