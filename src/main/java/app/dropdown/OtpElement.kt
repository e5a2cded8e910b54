/*
 * Defines a form element for a one-time code that always reports itself valid, with no error and
 * no empty fields.
 */
package app.dropdown

import app.compose.UiHelpers
import app.forms.FormFieldEntry
import app.text.DisplayText
import kotlinx.coroutines.flow.StateFlow

data class OtpElement(

    override val identifier: IdentifierSpec,

    val controller: OtpController
) : OtpElementBase {

    override fun isValid(): Boolean = true

    /**
     * Each code value goes through MultiLambda kind 3, which marks the entry valid only at exactly
     * six characters.
     */
    override fun observeFields(): StateFlow<List<Pair<IdentifierSpec, FormFieldEntry>>> =
        UiHelpers.mapAsStateFlow(controller.fieldValue, MultiLambda(this, 3))

    override fun observeEmptyFields(): StateFlow<List<IdentifierSpec>> =
        UiHelpers.stateFlowOf(emptyList<IdentifierSpec>())

    override val errorMessage: DisplayText?
        get() = null

    override fun toString(): String =
        "OTPElement(identifier=" + identifier + ", controller=" + controller + ")"
}
