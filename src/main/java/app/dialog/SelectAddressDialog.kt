/*
 * Shows a two-button dialog and reports the choice through the fragment result API to listeners on
 * REQUEST_KEY. The select button posts true and the cancel button posts false, and each then
 * dismisses the dialog. The layout comes from layoutResId, and the listeners are attached in
 * onViewCreated, once the view binding can be read.
 */
package app.dialog

import base.BaseDialog
import base.viewBinding
import databinding.DialogSelectAddressBinding
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ru.obterel.android.R

class SelectAddressDialog : BaseDialog() {

    companion object {
        fun newInstance() = SelectAddressDialog()

        private fun onSelectClick(self: SelectAddressDialog, view: android.view.View) {
            self.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to true))

            self.dismiss()
        }

        private fun onCancelClick(self: SelectAddressDialog, view: android.view.View) {
            self.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to false))

            self.dismiss()
        }

        /**
         * Listeners read a Boolean under RESULT_KEY. Closing the dialog without pressing either
         * button makes this class post nothing.
         */
        const val REQUEST_KEY = "ru.buyhunter.fishfresh.SelectAddressDialog.request_key"
        const val RESULT_KEY = "result_key"
    }

    private val binding by viewBinding(this, DialogSelectAddressBinding::bind)

    override val layoutResId: Int?
        get() = R.layout.dialog_select_address

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonSelect.setOnClickListener { onSelectClick(this, it) }
        binding.buttonCancel.setOnClickListener { onCancelClick(this, it) }
    }
}
