/*
 * Keeps one boolean flag in a private SharedPreferences file named "onboarding"; isTutorialShown
 * reads the flag and onTutorialShown sets it.
 */
package app.onboarding

import android.content.Context
import javax.inject.Inject

/**
 * Remembers that the onboarding tutorial has been shown.
 */
class OnboardingViewModel @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Returns false until onTutorialShown has run once; nothing in this class resets the flag.
     */
    fun isTutorialShown() = preferences.getBoolean(KEY_TUTORIAL_SHOWN, false)

    fun onTutorialShown() {
        // apply() writes to disk asynchronously but updates the in-memory value at once, so a
        // following isTutorialShown already returns true.
        preferences.edit().putBoolean(KEY_TUTORIAL_SHOWN, true).apply()
    }

    companion object {
        private const val PREFERENCES = "onboarding"
        private const val KEY_TUTORIAL_SHOWN = "tutorial_shown"
    }
}
