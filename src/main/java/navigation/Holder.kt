package navigation

import com.github.terrakok.cicerone.NavigatorHolder

typealias Holder = NavigatorHolder
