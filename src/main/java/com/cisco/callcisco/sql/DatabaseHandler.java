package com.cisco.callcisco.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the contacts table and the register table that holds the profile.
 * Contact ids start at 1, so the two default contacts added first (Demo, TAC) get ids 1 and 2.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "callcisco.db";

	private static final String TABLE_CONTACTS = "contacts";
	private static final String TABLE_REGISTER = "register";

	private static final String KEY_ID = "id";
	private static final String KEY_FIRST_NAME = "first_name";
	private static final String KEY_LAST_NAME = "last_name";
	private static final String KEY_EMAIL_ID = "email_id";

	private static final String[] COLUMNS = { KEY_ID, KEY_FIRST_NAME, KEY_LAST_NAME, KEY_EMAIL_ID };

	/**
	 * The profile is always this row of the register table.
	 */
	public static final int REGISTER_ID = 1;

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ KEY_FIRST_NAME + " TEXT, " + KEY_LAST_NAME + " TEXT, " + KEY_EMAIL_ID + " TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_REGISTER + " (" + KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_FIRST_NAME + " TEXT, " + KEY_LAST_NAME + " TEXT, " + KEY_EMAIL_ID + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}

	// Contacts

	/**
	 * Inserts a new row; the database assigns the id.
	 */
	public void addContact(Contact contact) {
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE_CONTACTS, null, toValues(contact.getFirstName(), contact.getLastName(), contact.getEmailID()));
		db.close();
	}

	/**
	 * The id is the decimal text of the row id. Returns null for a null id or when there is no
	 * such row.
	 */
	public Contact getContact(String id) {
		if (id == null) {
			return null;
		}
		List<Contact> list = queryContacts(KEY_ID + " = ?", new String[] { id });
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The first contact whose e-mail matches ignoring case, or null.
	 */
	public Contact getContactWithEmail(String emailID) {
		List<Contact> list = queryContacts(KEY_EMAIL_ID + " = ? COLLATE NOCASE", new String[] { emailID });
		return list.isEmpty() ? null : list.get(0);
	}

	public List<Contact> getAllContacts() {
		return queryContacts(null, null);
	}

	/**
	 * Contacts whose first name, last name or e-mail contains the key, leaving out the built-in
	 * rows 1 and 2.
	 */
	public List<Contact> getFilterConactList(String key) {
		String like = "%" + key + "%";
		return queryContacts("(" + KEY_FIRST_NAME + " LIKE ? OR " + KEY_LAST_NAME + " LIKE ? OR " + KEY_EMAIL_ID
				+ " LIKE ?) AND " + KEY_ID + " NOT IN (1, 2)", new String[] { like, like, like });
	}

	public int updateContact(Contact contact) {
		SQLiteDatabase db = getWritableDatabase();
		int rows = db.update(TABLE_CONTACTS, toValues(contact.getFirstName(), contact.getLastName(), contact.getEmailID()),
				KEY_ID + " = ?", new String[] { String.valueOf(contact.getId()) });
		db.close();
		return rows;
	}

	/**
	 * Only the contact's id is used.
	 */
	public void deleteContact(Contact contact) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE_CONTACTS, KEY_ID + " = ?", new String[] { String.valueOf(contact.getId()) });
		db.close();
	}

	// Register (profile)

	/**
	 * Stores the profile as row 1, replacing any earlier one.
	 */
	public void addRegister(Register register) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = toValues(register.getFirstName(), register.getLastName(), register.getEmailID());
		values.put(KEY_ID, REGISTER_ID);
		db.insertWithOnConflict(TABLE_REGISTER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
	}

	/**
	 * Returns null when there is no such row.
	 */
	public Register getRegister(int id) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE_REGISTER, COLUMNS, KEY_ID + " = ?", new String[] { String.valueOf(id) },
				null, null, null);
		Register register = null;
		if (cursor.moveToFirst()) {
			register = new Register(text(cursor, 1), text(cursor, 2), text(cursor, 3));
			register.setId(cursor.getInt(0));
		}
		cursor.close();
		db.close();
		return register;
	}

	public int updateRegister(Register register) {
		SQLiteDatabase db = getWritableDatabase();
		int rows = db.update(TABLE_REGISTER, toValues(register.getFirstName(), register.getLastName(), register.getEmailID()),
				KEY_ID + " = ?", new String[] { String.valueOf(register.getId()) });
		db.close();
		return rows;
	}

	private List<Contact> queryContacts(String selection, String[] selectionArgs) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE_CONTACTS, COLUMNS, selection, selectionArgs, null, null, null);
		List<Contact> list = new ArrayList<Contact>();
		while (cursor.moveToNext()) {
			Contact contact = new Contact(text(cursor, 1), text(cursor, 2), text(cursor, 3));
			contact.setId(cursor.getInt(0));
			list.add(contact);
		}
		cursor.close();
		db.close();
		return list;
	}

	private static ContentValues toValues(String firstName, String lastName, String emailID) {
		ContentValues values = new ContentValues();
		values.put(KEY_FIRST_NAME, firstName);
		values.put(KEY_LAST_NAME, lastName);
		values.put(KEY_EMAIL_ID, emailID);
		return values;
	}

	/**
	 * NULL columns are read back as "".
	 */
	private static String text(Cursor cursor, int index) {
		return cursor.isNull(index) ? "" : cursor.getString(index);
	}
}
