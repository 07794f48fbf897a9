package navigation

import com.github.terrakok.cicerone.Screen

/**
 * Cicerone's router with the short names the flows call.
 */
class Router : com.github.terrakok.cicerone.Router() {
    fun replace(screen: Screen) = replaceScreen(screen)

    fun back() = exit()
}
