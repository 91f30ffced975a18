/*
 * Profile tab content. It inflates the profile layout and, once the host activity exists, fills
 * the first name, last name and email fields from the stored register row, leaving them unchanged
 * when no row is found.
 */
package com.cisco.callcisco;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cisco.callcisco.sql.DatabaseHandler;
import com.cisco.callcisco.sql.Register;

public class ProfileFragment extends Fragment {

	private EditText etFirstName, etLastName, etEmailId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.profile_fragement_view, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The fields are looked up through the activity's view hierarchy, not the fragment's own
		// view, so the ids must be unique on the screen.
		etFirstName = (EditText) getActivity().findViewById(R.id.pro_firstname);
		etLastName = (EditText) getActivity().findViewById(R.id.pro_lastname);
		etEmailId = (EditText) getActivity().findViewById(R.id.pro_emailid);

		Register reg = getRegisterDetails();
		if (reg != null) {
			etFirstName.setText(reg.getFirstName());
			// Clears any input-method composing state on the field after the stored text is set.
			etFirstName.clearComposingText();
			etLastName.setText(reg.getLastName());
			etLastName.clearComposingText();
			etEmailId.setText(reg.getEmailID());
			etEmailId.clearComposingText();
		}
	}

	/**
	 * Same lookup as MainActivity.getRegisterDetails: the one row with REGISTER_ID, or null.
	 */
	public Register getRegisterDetails() {
		DatabaseHandler db = new DatabaseHandler(getActivity().getApplicationContext());
		return db.getRegister(DatabaseHandler.REGISTER_ID);
	}

}
