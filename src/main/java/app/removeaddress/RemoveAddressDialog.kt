/*
 * Asks the user to confirm removing an address and reports the answer through the fragment result
 * API. The answer is a boolean under RESULT_KEY, sent with REQUEST_KEY. A caller registers a
 * listener for REQUEST_KEY on the dialog's parent fragment manager and reads RESULT_KEY from the
 * bundle.
 */
package app.removeaddress

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import base.BaseDialog
import base.viewBinding
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogRemoveAddressBinding

class RemoveAddressDialog : BaseDialog() {

    private val binding: DialogRemoveAddressBinding by viewBinding(DialogRemoveAddressBinding::bind)

    override fun getLayoutId(): Int? = R.layout.dialog_remove_address

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.confirm.setOnClickListener(::onConfirmClicked)
        binding.cancel.setOnClickListener(::onCancelClicked)
        binding.dismissView.setOnCloseClickListener(::onDismissClicked)
    }

    private fun onConfirmClicked(v: View) {
        setFragmentResult(
                REQUEST_KEY,
                bundleOf(RESULT_KEY to true)
        )
        dismiss()
    }

    private fun onCancelClicked(v: View) {
        setFragmentResult(
                REQUEST_KEY,
                bundleOf(RESULT_KEY to false)
        )
        dismiss()
    }

    /**
     * Closing through the dismiss view sends no result, so no listener is called, whereas cancel
     * sends false.
     */
    private fun onDismissClicked(v: View) {
        dismiss()
    }

    companion object {
        /**
         * Takes no arguments; the dialog shows no caller data.
         */
        fun newInstance(): RemoveAddressDialog = RemoveAddressDialog()

        const val REQUEST_KEY = "ru.buyhunter.fishfresh.remove_address.request_key"
        const val RESULT_KEY = "ru.buyhunter.fishfresh.remove_address.result_key"
    }
}
