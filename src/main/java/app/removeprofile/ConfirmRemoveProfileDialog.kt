/*
 * Asks the user to confirm profile removal and returns the choice as a boolean under CONFIRM, with
 * REQUEST_KEY as the fragment result key. Each button sets the result before dismissing: confirm
 * sends true and cancel sends false. As a result, a listener hears from either button, whichever
 * is pressed.
 */
package app.removeprofile

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import base.BaseDialog
import base.viewBinding
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogConfirmationRemoveProfileBinding

class ConfirmRemoveProfileDialog : BaseDialog() {

    override fun getLayoutId(): Int? = R.layout.dialog_confirmation_remove_profile

    private val binding by viewBinding(DialogConfirmationRemoveProfileBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.confirm.setOnClickListener(::onConfirmClicked)
        binding.cancel.setOnClickListener(::onCancelClicked)
    }

    private fun onConfirmClicked(v: View) {
        setFragmentResult(
                REQUEST_KEY,
                bundleOf(CONFIRM to true)
                )
        dismiss()
    }

    private fun onCancelClicked(v: View) {
        setFragmentResult(
                REQUEST_KEY,
                bundleOf(CONFIRM to false)
        )
        dismiss()
    }

    companion object {
        /**
         * Public, so the caller can register for the result and read it with the same strings.
         */
        const val REQUEST_KEY = "ru.buyhunter.fishfresh.ConfirmationRemoveProfileDialog.REQUEST_KEY"
        const val CONFIRM = "ru.buyhunter.fishfresh.ConfirmationRemoveProfileDialog.CONFIRM"
    }
}
