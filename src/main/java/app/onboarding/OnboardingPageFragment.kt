/*
 * Shows one onboarding page whose layout id, two title string ids and coloring choice all come
 * from the bundle filled by newInstance. onViewCreated finds the title view and sets on it the
 * text returned by buildTitle. That text joins both parts with a space and colors one of them with
 * the accent color.
 */
package app.onboarding

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import base.BaseFragment
import ru.obterel.android.R

class OnboardingPageFragment : BaseFragment() {
    /**
     * requireArguments throws when no bundle was set. A bundle without the layout key gives 0.
     */
    override fun getLayoutId(): Int? = requireArguments().getInt(EXTRA_LAYOUT)

    override fun onCreate(savedInstanceState: Bundle?) {
        showToolbar(false)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every layout passed to newInstance must contain a TextView with id title; otherwise
        // setting its text fails.
        val title = view.findViewById<TextView>(R.id.title)

        title.text = buildTitle(
                requireArguments().getInt(EXTRA_TITLE_PART1),
                requireArguments().getInt(EXTRA_TITLE_PART2),
                requireArguments().getBoolean(EXTRA_TITLE_COLORED_PART1)
        )
    }

    // Joins both title parts with a space and colors either the first or the second one
    private fun buildTitle(
            @StringRes titlePart1: Int,
            @StringRes titlePart2: Int,
            isTitleColoredPart1: Boolean
    ): SpannedString {
        val colorAccent = ContextCompat.getColor(requireContext(), R.color.colorGreenActive)

        val builder = SpannableStringBuilder()

        // The span covers only the chosen part and is INCLUSIVE_EXCLUSIVE, so the space appended
        // right after part 1 stays uncolored. For parts "Hi" and "there", coloring part 1 spans
        // 0..2 and coloring part 2 spans 3..8.
        if (isTitleColoredPart1) {
            builder.run {
                val foregroundColorSpan = ForegroundColorSpan(colorAccent)
                val start = builder.length
                append(getString(titlePart1))
                setSpan(
                        foregroundColorSpan,
                        start,
                        builder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append(" ")
                append(getString(titlePart2))
            }
        } else {
            builder.run {
                append(getString(titlePart1))
                append(" ")
                val foregroundColorSpan = ForegroundColorSpan(colorAccent)
                val start = builder.length
                builder.append(getString(titlePart2))
                setSpan(
                        foregroundColorSpan,
                        start,
                        builder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Copies the mutable builder into an immutable SpannedString.
        return SpannedString(builder)
    }

    companion object {
        fun newInstance(
                @LayoutRes onboardingLayout: Int,
                @StringRes titlePart1: Int,
                @StringRes titlePart2: Int,
                isTitleColoredPart1: Boolean
        ) = OnboardingPageFragment().apply {
            // Capacity 4 matches the four entries put below.
            arguments = Bundle(4).apply {
                putInt(EXTRA_LAYOUT, onboardingLayout)
                putInt(EXTRA_TITLE_PART1, titlePart1)
                putInt(EXTRA_TITLE_PART2, titlePart2)
                putBoolean(EXTRA_TITLE_COLORED_PART1, isTitleColoredPart1)
            }
        }

        /**
         * Keys are private, so arguments can only be filled through newInstance.
         */
        private const val EXTRA_LAYOUT = "ru.buyhunter.fishfresh.extra.LAYOUT"
        private const val EXTRA_TITLE_PART1 = "ru.buyhunter.fishfresh.extra.TITLE_PART1"
        private const val EXTRA_TITLE_PART2 = "ru.buyhunter.fishfresh.extra.TITLE_PART2"
        private const val EXTRA_TITLE_COLORED_PART1 = "ru.buyhunter.fishfresh.extra.TITLE_COLORED1"
    }
}
