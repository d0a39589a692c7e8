/*
 * Form validation errors; the only case marks invalid form input.
 */
package password.reset

sealed interface FormError {
    object InvalidFormInput : FormError
}
