/*
 * A BaseDialog whose closeModal only calls DialogFragment.dismiss.
 */
package base

abstract class BaseModalDialog : BaseDialog() {
    fun closeModal() {
        dismiss()
    }
}
