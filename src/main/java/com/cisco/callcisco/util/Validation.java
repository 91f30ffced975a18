package com.cisco.callcisco.util;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Checks on form fields. A failed check puts its message on the field with setError and returns
 * false; a passed check clears the field's error.
 */
public class Validation {

	private static final String REQUIRED_MSG = "Required";
	private static final String EMAIL_MSG = "Invalid email address";

	/**
	 * False when the field is empty or holds only white space.
	 */
	public static boolean hasText(EditText editText) {
		editText.setError(null);
		if (editText.getText().toString().trim().length() == 0) {
			editText.setError(REQUIRED_MSG);
			return false;
		}
		return true;
	}

	/**
	 * False when the field does not hold an e-mail address. An empty field passes unless required.
	 */
	public static boolean isEmailAddress(EditText editText, boolean required) {
		if (required && !hasText(editText)) {
			return false;
		}
		editText.setError(null);
		String text = editText.getText().toString();
		if (text.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
			editText.setError(EMAIL_MSG);
			return false;
		}
		return true;
	}
}
