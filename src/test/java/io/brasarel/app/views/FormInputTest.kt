/*
 * Builds FormInput views from Robolectric attribute sets and checks how fi_style and fi_gravity
 * reach the inner EditText. A password style masks the text until the toggle is checked. With no
 * fi_gravity the text is centred horizontally.
 */
package io.brasarel.app.views

import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.widget.EditText
import android.widget.ToggleButton
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormInputTest {
    private fun input(vararg attrs: Pair<Int, String>): FormInput {
        // Values are given as strings, as they would appear in XML, so enum names like "password"
        // and "left" are resolved through the attribute definitions.
        val set = Robolectric.buildAttributeSet().apply { attrs.forEach { (id, value) -> addAttribute(id, value) } }.build()
        return FormInput(ApplicationProvider.getApplicationContext(), set)
    }

    @Test
    fun aPasswordFieldIsMaskedUntilShown() {
        val field = input(R.attr.fi_style to "password", R.attr.fi_gravity to "left")
        val edit = field.findViewById<EditText>(R.id.form_input_edit)
        // The horizontal mask strips any vertical gravity bits, so only the left/centre choice is
        // compared.
        assertEquals(Gravity.LEFT, edit.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        assertTrue(edit.transformationMethod is PasswordTransformationMethod)
        // Setting isChecked in code fires the toggle's change listener, which is expected to drop
        // the password transformation so the text shows plainly.
        field.findViewById<ToggleButton>(R.id.form_input_toggle).isChecked = true
        assertNull(edit.transformationMethod)
    }

    @Test
    fun fieldsAreCenteredByDefault() {
        val edit = input().findViewById<EditText>(R.id.form_input_edit)
        assertEquals(Gravity.CENTER_HORIZONTAL, edit.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
    }
}
