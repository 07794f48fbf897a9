package ru.obterel.android

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Screens that lie outside this part of the app. Each stands in as a plain fragment under its own
 * key, holding what its caller passed as arguments.
 */
object AppScreens {
    fun loginScreen(showNavBar: Boolean, canSkip: Boolean) = FragmentScreen("login") {
        Fragment().apply { arguments = bundleOf("showNavBar" to showNavBar, "canSkip" to canSkip) }
    }

    fun bannersScreen() = FragmentScreen("banners") { Fragment() }

    fun mainScreen() = FragmentScreen("main") { Fragment() }

    fun deliveryScreen() = FragmentScreen("delivery") { Fragment() }

    fun orderSuccessScreen(isSuccess: Boolean, orderNumber: String) = FragmentScreen("orderSuccess") {
        Fragment().apply { arguments = bundleOf("isSuccess" to isSuccess, "orderNumber" to orderNumber) }
    }
}
