package com.cisco.callcisco.sql;

/**
 * The user's profile, stored as the single row with id 1 of the register table. It holds the same
 * fields as a contact.
 */
public class Register extends Contact {

	public Register() {
	}

	public Register(String firstName, String lastName, String emailID) {
		super(firstName, lastName, emailID);
	}
}
