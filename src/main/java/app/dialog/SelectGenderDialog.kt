/*
 * Offers two buttons and posts an Int code under RESULT_KEY to listeners on REQUEST_KEY: 1 for the
 * male button and 2 for the female one. After posting, the dialog dismisses itself. The listeners
 * are bound in onViewCreated, after the layout named by layoutResId has been inflated.
 */
package app.dialog

import base.BaseDialog
import base.viewBinding
import databinding.DialogSelectGenderBinding
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ru.obterel.android.R

class SelectGenderDialog : BaseDialog() {

    companion object {
        fun newInstance() = SelectGenderDialog()

        private fun onMaleClick(self: SelectGenderDialog, view: View) {
            // Receivers get an Int, either 1 or 2, since these two handlers are the only places
            // this class posts a result.
            self.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to 1))

            self.dismiss()
        }

        private fun onFemaleClick(self: SelectGenderDialog, view: View) {
            self.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to 2))

            self.dismiss()
        }

        const val REQUEST_KEY = "ru.buyhunter.fishfresh.SelectGenderDialog.request_key"
        const val RESULT_KEY = "ru.buyhunter.fishfresh.SelectGenderDialog.result_key"
    }

    private val binding by viewBinding(this, DialogSelectGenderBinding::bind)

    override val layoutResId: Int?
        get() = R.layout.dialog_select_gender

    private fun bindClickListeners() {
        with(binding) {
            // this@SelectGenderDialog is needed here because inside with(binding) a bare this
            // would refer to the binding, not the dialog.
            buttonMale.setOnClickListener { onMaleClick(this@SelectGenderDialog, it) }
            buttonFemale.setOnClickListener { onFemaleClick(this@SelectGenderDialog, it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
    }
}
