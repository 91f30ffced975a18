/*
 * Form that adds one contact from a first name, a last name and an email address; a text watcher
 * keeps the email ending in one fixed domain. saveContact and saveAndCall share the same steps:
 * validate the email, stop on a duplicate, capitalise the names and store the contact through
 * DatabaseHandler. saveContact then returns to MainActivity. saveAndCall instead looks the new row
 * up again and opens UtilActivity with its id so a call can begin. The isError flag is shared by
 * both and is cleared at the end of each attempt.
 */
package com.cisco.callcisco;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cisco.callcisco.sql.Contact;
import com.cisco.callcisco.sql.DatabaseHandler;
import com.cisco.callcisco.util.Validation;

public class ContactActivity extends BaseActivity{

	private EditText etFirstName;
	private EditText etLastName;
	private EditText etEmailAddrss;	
	/**
	 * Holds the outcome of validation within one save attempt only; it is reset to false at the
	 * end, so a failed attempt does not block the next one.
	 */
	private boolean isError=false;
	private static final String TAG = ContactActivity.class.getName();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);			
		setContentView(R.layout.activity_contact);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		etEmailAddrss=(EditText)findViewById(R.id.con_emailid);
		// The watcher is attached once here; afterTextChanged detaches and reattaches it around
		// its own edits.
		etEmailAddrss.addTextChangedListener(mTextEditorWatcher);
	}

	/**
	 * The View parameter gives this method the signature Android needs for a layout onClick
	 * handler.
	 */
	public void saveContact(View v){
		String firstName="";
		String lastName="";
		etFirstName=(EditText)findViewById(R.id.con_firstname);
		etLastName=(EditText)findViewById(R.id.con_lastname);
		etEmailAddrss=(EditText)findViewById(R.id.con_emailid);
		// Both checks run, and either one failing sets the flag and skips the whole save.
		if(!Validation.hasText(etEmailAddrss)) isError=true;
		if(!Validation.isEmailAddress(etEmailAddrss,true)) isError=true;
		if(!isError){
			// A duplicate returns early after checkDuplicateContacts has shown its dialog; isError
			// is already false on this path, so skipping the reset below changes nothing.
			if(checkDuplicateContacts(etEmailAddrss.getText().toString())){
				return;
			}
			DatabaseHandler db = new DatabaseHandler(this);
			// Empty name fields are stored as empty strings; other names go through initCap.
			if(!etFirstName.getText().toString().equals("")){
				firstName=initCap(etFirstName.getText().toString());
			}
			if(!etLastName.getText().toString().equals("")){
				lastName=initCap(etLastName.getText().toString());
			}
			db.addContact(new Contact(firstName, lastName,etEmailAddrss.getText().toString()));
			Log.v(TAG, "Data saved succesfully.");
			Toast.makeText(this, R.string.new_cont_added, Toast.LENGTH_SHORT).show();		
			// startMainActivity also finishes this form, so Back does not return to it.
			startMainActivity();
		}
		isError=false;
	}
	
	public void saveAndCall(View v){
		String firstName="";
		String lastName="";
		etFirstName=(EditText)findViewById(R.id.con_firstname);
		etLastName=(EditText)findViewById(R.id.con_lastname);
		etEmailAddrss=(EditText)findViewById(R.id.con_emailid);
		if(!Validation.hasText(etEmailAddrss)) isError=true;
		if(!Validation.isEmailAddress(etEmailAddrss,true)) isError=true;
		if(!isError){
			if(checkDuplicateContacts(etEmailAddrss.getText().toString())){
				return;
			}
			DatabaseHandler db = new DatabaseHandler(this);				
			if(!etFirstName.getText().toString().equals("")){
				firstName=initCap(etFirstName.getText().toString());
				
			}
			if(!etLastName.getText().toString().equals("")){
				lastName=initCap(etLastName.getText().toString());
			}
			db.addContact(new Contact(firstName, lastName,etEmailAddrss.getText().toString()));
			Log.v(TAG, "Data saved succesfully.");
			Toast.makeText(this, R.string.new_cont_added, Toast.LENGTH_SHORT).show();
			// The contact is read back by email to get its database id, which the new row only has
			// after it is stored. The id is passed as the string extra "contactid" together with
			// directCall "YES". If the lookup returns null, the code falls back to the main
			// screen.
			Contact cont=db.getContactWithEmail(etEmailAddrss.getText().toString());
			if(cont!=null){
				v.getContext().startActivity(new Intent(v.getContext(), UtilActivity.class).putExtra("contactid", String.valueOf(cont.getId())).putExtra("directCall", "YES"));
			}else{
				startMainActivity();				
			}
		}
		isError=false;
	}	
	
	public void showConnectionErrorMsg(String message){
		AlertDialog.Builder alDialog =new AlertDialog.Builder(this);
		alDialog.setMessage(message);
		alDialog.setTitle("Connection Error");
		alDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {			
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();					
					}
				});
		
		alDialog.create().show();	
	}
	
	public void startMainActivity(){		
		// The intent uses the application context, and finish() then removes this form from the
		// back stack.
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
	    startActivity(i);
	    finish();
	}
	
	public void cancelActivity(View v){
		finish();
	}
	
	/**
	 * Lowercases the whole name and uppercases only its first character: "mcDONALD" becomes
	 * "Mcdonald" and "a" becomes "A". Null or empty input gives "".
	 */
	private String initCap(String name){
		String stName="";
		if(name!=null && !name.equals("")){
			stName=name.toLowerCase();
			if(stName.length()==1){
				stName=stName.toUpperCase();
			}else{
				stName=stName.substring(0, 1).toUpperCase()+stName.substring(1);
			}
		}
		
		return stName;
	}
	
	/**
	 * Returns true whenever getContactWithEmail finds a contact, which blocks the save. The dialog
	 * is shown only when the stored email also matches the input with case ignored.
	 */
	private boolean checkDuplicateContacts(String emailId){
		
		DatabaseHandler db = new DatabaseHandler(this);
		Contact cont=db.getContactWithEmail(emailId);
		if(cont!=null){
			if(cont.getEmailID().equalsIgnoreCase(emailId)){				
				final AlertDialog.Builder alDialog =new AlertDialog.Builder(this);
				alDialog.setMessage("Contact already exists with this email id.");
				alDialog.setTitle("");
				alDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();						
					}
				});
				alDialog.create().show();
			} 
			return true;	
		}else{
			return false;
		}		
	}
	
	// Forces the e-mail field to always end with the company domain.
	private final TextWatcher mTextEditorWatcher = new TextWatcher() {
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    }

	    public void onTextChanged(CharSequence s, int start, int before, int count) {

	    }

	    public void afterTextChanged(Editable s) {
	    	// The field is looked up again and its current text is used, not the Editable passed
	    	// in.
	    	etEmailAddrss=(EditText)findViewById(R.id.con_emailid);
	    	String emailText= etEmailAddrss.getText().toString();	    	
	    	if(emailText!=null){
	    		// With no "@" at all, the domain is appended and the cursor goes just before it;
	    		// for example, typing "j" gives "j" plus the domain, with the cursor at index 1.
	    		if(emailText.indexOf("@")==-1){
	    			emailText=emailText+"@company.example";
	    			// Removing the watcher before setText stops the change from calling
	    			// afterTextChanged again from inside itself.
	    			etEmailAddrss.removeTextChangedListener(mTextEditorWatcher);
	    			etEmailAddrss.setText(emailText);
	    			// Puts the cursor just before the "@", so typing continues in the local part.
	    			etEmailAddrss.setSelection(emailText.indexOf("@"));
	    			etEmailAddrss.addTextChangedListener(mTextEditorWatcher);
	    		}else{
	    			// If an "@" exists but the full domain suffix does not, the text before the
	    			// first "@" is kept and the domain is attached again. For example, deleting
	    			// one letter of the domain restores it.
	    			if(emailText.indexOf("@company.example")==-1){
	    				// The limit -1 makes split keep empty parts, so input such as "@x" still
	    				// gives an element 0, here "".
	    				emailText=emailText.split("@", -1)[0];
		    			emailText=emailText+"@company.example";
		    			etEmailAddrss.removeTextChangedListener(mTextEditorWatcher);
		    			etEmailAddrss.setText(emailText);
		    			etEmailAddrss.setSelection(emailText.indexOf("@"));
		    			etEmailAddrss.addTextChangedListener(mTextEditorWatcher);
	    			}
	    		}	    		
	    	}
	    }
	};
	
}
