/*
 * Plain data holder for one contact: a numeric id plus first name, last name and e-mail text. It
 * has a constructor for the three text fields.
 */
package com.cisco.callcisco.sql;

/**
 * One row of the contacts table. The id is set by the database on insert.
 */
public class Contact {

	/**
	 * Stays 0 until setId is called, also after the three-field constructor.
	 */
	private int id;
	private String firstName;
	private String lastName;
	private String emailID;

	public Contact() {
	}

	public Contact(String firstName, String lastName, String emailID) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.emailID = emailID;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmailID() {
		return emailID;
	}

	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}
}
