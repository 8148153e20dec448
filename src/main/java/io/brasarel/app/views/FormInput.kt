/*
 * A labelled text field whose look is set from XML attributes: a label, a hint, centred or left
 * alignment, and an email or password style. The init block inflates the layout, reads the
 * attributes once, applies alignment and style, and for passwords wires a toggle that turns
 * masking off while checked. The typed text is exposed through the text property and kept across
 * state saves by a nested SavedState that writes it to the parcel after the parent's state.
 */
package io.brasarel.app.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout

import io.kit.base.extentions.dpToPx
import io.brasarel.app.R

@SuppressLint("RtlHardcoded")
class FormInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private var mLabelText: String = ""

    private var mHintText: String = ""

    private val mHint: TextView

    private val mEdit: EditText

    private val mToggle: ToggleButton

    /**
     * Raw attribute values matched against the companion constants; defaults are centred alignment
     * and email style.
     */
    private var mGravity: Int = 0
    private var mStyle: Int = 0

    init {
        View.inflate(context, R.layout.view_form_input, this)
        mHint = findViewById(R.id.form_input_hint)
        mEdit = findViewById(R.id.form_input_edit)
        mToggle = findViewById(R.id.form_input_toggle)

        // Zero default style attribute and resource, so only XML and theme values apply.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FormInput,
                0, 0)

        mGravity = typedArray.getInteger(R.styleable.FormInput_fi_gravity, GRAVITY_CENTER)
        mStyle = typedArray.getInteger(R.styleable.FormInput_fi_style, STYLE_EMAIL)
        mLabelText = typedArray.getString(R.styleable.FormInput_fi_label) ?: ""
        mHintText = typedArray.getString(R.styleable.FormInput_fi_hint) ?: ""

        typedArray.recycle()

        mHint.text = mLabelText
        mEdit.hint = mHintText

        // Any value other than GRAVITY_CENTER, not just GRAVITY_LEFT, gives left alignment.
        mHint.gravity = if (mGravity == GRAVITY_CENTER)
            Gravity.CENTER else Gravity.LEFT

        mEdit.gravity = if (mGravity == GRAVITY_CENTER)
            Gravity.CENTER else Gravity.LEFT

        // A style value matching neither constant leaves padding, input type and toggle as
        // inflated.
        when (mStyle) {
            STYLE_EMAIL -> setupEmailField()
            STYLE_PASSWORD -> setupPasswordField()
        }

        mToggle.setOnCheckedChangeListener { _, isChecked ->
            val transformation = when (isChecked) {
                true -> null
                false -> PasswordTransformationMethod()
            }

            mEdit.transformationMethod = transformation
        }

        when (mStyle) {
            STYLE_PASSWORD -> {
                // The toggle may already be unchecked, in which case no change event fires, so the
                // mask is applied here directly as well.
                mToggle.isChecked = false
                mEdit.transformationMethod = when (mToggle.isChecked) {
                    true -> null
                    false -> PasswordTransformationMethod()
                }
            }
        }

        // Lets the framework call onSaveInstanceState for this view so the typed text survives
        // recreation.
        isSaveEnabled = true
    }

    var text: String
        get() = mEdit.text.toString()
        set(value) {
            mEdit.setText(value)
        }

    private fun setupEmailField() {
        mToggle.visibility = View.GONE
        // 12 dp on both sides when there is no toggle; the password style uses 56 dp so text
        // clears the toggle and stays balanced.
        val horizontalPadding: Int = dpToPx(context, 12F)
        mEdit.setPadding(horizontalPadding,
                mEdit.paddingTop,
                horizontalPadding,
                mEdit.paddingBottom)
        mEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    private fun setupPasswordField() {
        mToggle.visibility = View.VISIBLE
        val horizontalPadding: Int = dpToPx(context, 56F)
        mEdit.setPadding(horizontalPadding,
                mEdit.paddingTop,
                horizontalPadding,
                mEdit.paddingBottom)
        mEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Parent state is restored first, then the saved text is written back into the field.
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)

        text = ss.value
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()

        // Wraps the parent's state and adds the current text.
        val ss = SavedState(superState!!)
        ss.value = text
        return ss
    }

    /**
     * Parcel order is the parent's fields, then the text; the parcel constructor reads in the same
     * order.
     */
    private class SavedState : View.BaseSavedState {

        var value: String = ""

        constructor(superState: Parcelable) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(value)
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // A null string read from the parcel becomes empty.
            value = parcel.readString() ?: ""
        }

        companion object {
            /**
             * Exposed as a static field so the framework can find the creator when it rebuilds the
             * state.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    private companion object {
        const val GRAVITY_CENTER = 0
        const val GRAVITY_LEFT = 1

        const val STYLE_EMAIL = 0
        const val STYLE_PASSWORD = 1
    }
}
