package io.brasarel.sdk.v2.common.exceptions

/**
 * A form field that cannot be sent as given, such as a blank e-mail.
 */
class FieldValidationException(val field: String) : IllegalArgumentException("Invalid $field")
