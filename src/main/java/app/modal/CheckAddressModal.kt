/*
 * Asks the user to confirm a street address and a delivery type passed in through arguments, and
 * reports a Boolean under RESULT_KEY to listeners on REQUEST_KEY. newInstance packs the three
 * values into arguments, onCreate unpacks them into fields, and onViewCreated renders them and
 * wires the buttons. Confirm posts true and then dismisses, while cancel posts false and then
 * calls closeModal. Both buttons set isResultPosted before closing, so onDismiss posts false only
 * when the modal is closed some other way.
 */
package app.modal

import base.BaseModalDialog
import base.viewBinding
import databinding.ModalCheckAddressBinding
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import ru.obterel.android.R

class CheckAddressModal : BaseModalDialog() {

    companion object {
        fun newInstance(
            addressStreet: String,
            addressNumberBuild: String,
            isSelfDelivery: Boolean
        ) =
            CheckAddressModal().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_ADDRESS_STREET, addressStreet)
                    putString(ARGUMENT_ADDRESS_BUILD_NUMBER, addressNumberBuild)
                    putBoolean(ARGUMENT_IS_SELF_DELIVERY, isSelfDelivery)
                }
            }

        private fun onCancelClick(self: CheckAddressModal, view: View) {
            self.setFragmentResult(
                REQUEST_KEY, Bundle().apply {
                    putBoolean(RESULT_KEY, false)
                }
            )
            // Set before closing so that onDismiss, which checks this flag, does not post a second
            // result.
            self.isResultPosted = true
            self.closeModal()
        }

        private fun onConfirmClick(self: CheckAddressModal, view: View) {
            self.setFragmentResult(
                REQUEST_KEY, Bundle().apply {
                    putBoolean(RESULT_KEY, true)
                }
            )
            // This must come before dismiss(). Otherwise onDismiss would post a false result under
            // the same key after the true one posted above.
            self.isResultPosted = true
            self.dismiss()
        }

        const val REQUEST_KEY =
            "ru.buyhunter.fishfresh.CheckAddressModal.REQUEST_KEY"
        const val RESULT_KEY =
            "ru.buyhunter.fishfresh.CheckAddressModal.RESULT_KEY"

        private const val ARGUMENT_ADDRESS_STREET =
            "ru.buyhunter.fishfresh.CheckAddressModal.ADDRESS_STREET"
        private const val ARGUMENT_ADDRESS_BUILD_NUMBER =
            "ru.buyhunter.fishfresh.CheckAddressModal.ADDRESS_BUILD_NUMBER"
        private const val ARGUMENT_IS_SELF_DELIVERY =
            "ru.buyhunter.fishfresh.CheckAddressModal.IS_SELF_DELIVERY"
    }

    private val binding by viewBinding(this, ModalCheckAddressBinding::bind)

    /**
     * These are filled from arguments in onCreate and read in onViewCreated, which runs later.
     */
    private var addressStreet: String? = null
    private var addressBuildNumber: String? = null
    private var isSelfDelivery = false
    /**
     * Becomes true once a button has posted its result. Only onDismiss reads it.
     */
    private var isResultPosted = false

    override val layoutResId: Int?
        get() = R.layout.modal_check_address

    private fun setDeliveryTypeText(isSelfDelivery: Boolean) {
        binding.textDeliveryType.setText(if (isSelfDelivery) R.string.msg_checkout_selfDelivery else R.string.msg_checkout_delivery)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the fields keep their defaults: a null street, a null build number
        // and isSelfDelivery false, which shows the delivery text.
        arguments?.let { bundle ->
            addressStreet = bundle.getString(ARGUMENT_ADDRESS_STREET)
            addressBuildNumber = bundle.getString(ARGUMENT_ADDRESS_BUILD_NUMBER)
            isSelfDelivery = bundle.getBoolean(ARGUMENT_IS_SELF_DELIVERY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: street "Main" with build number "5" shows "Main 5". A null or empty build
        // number shows only "Main". A null street leaves textAddress as the layout set it.
        addressStreet?.let {
            binding.textAddress.text = buildString {
                append(it)
                if (!addressBuildNumber.isNullOrEmpty()) {
                    append(" ")
                    append(addressBuildNumber)
                }
            }
        }
        setDeliveryTypeText(isSelfDelivery)
        binding.buttonConfirm.setOnClickListener { onConfirmClick(this, it) }
        binding.buttonCancel.setOnClickListener { onCancelClick(this, it) }
    }

    // A dismissal without either button is reported to the caller as a refusal.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs after either button, whose own result stands.
        if (!isResultPosted) {
            setFragmentResult(REQUEST_KEY, Bundle().apply { putBoolean(RESULT_KEY, false) })
        }
    }
}
