/*
 * Backs a list view of contacts whose strings end in an id after the last underscore. For each
 * row, getView looks that id up through DatabaseHandler and builds a display name. It then tags
 * both the name text and the call icon with the id and a call type. onClick, shared by both views,
 * reads those tags and starts UtilActivity with the id and a YES or NO direct-call flag.
 */
package com.cisco.callcisco.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.callcisco.R;
import com.cisco.callcisco.UtilActivity;
import com.cisco.callcisco.sql.Contact;
import com.cisco.callcisco.sql.DatabaseHandler;

import java.util.ArrayList;

public class LazyAdapter extends BaseAdapter implements View.OnClickListener {

	private Activity activity;
	private ArrayList<String> data;
	/**
	 * Each adapter has its own, from the activity that created it.
	 */
	private LayoutInflater inflater = null;
	private static final String CONTACT_ID = "contactid";

	private static final String DIRECT_CALL = "directCall";

	public LazyAdapter(Activity a, ArrayList<String> contList) {
		activity = a;
		// The caller's list is kept by reference, so clearlistview empties that same list.
		data = contList;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position itself rather than the stored string; callers that need the string
		// must read it from the list they passed in.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_row, null);
		TextView title = (TextView) vi.findViewById(R.id.contname); // title
		String contObj = null;

		// Setting all values in listview
		contObj = data.get(position);

		String contId = null;
		if (contObj != null && contObj.contains("_"))
			contObj.substring(0, contObj.lastIndexOf("_"));
		// With no underscore, lastIndexOf gives -1, so the whole string becomes the id; "Ann_42"
		// gives "42".
		vi.setTag(contObj.substring(contObj.lastIndexOf("_") + 1));
		contId = contObj.substring(contObj.lastIndexOf("_") + 1);

		Contact cont = getContact(vi, contId);
		System.out.println("OOOOOOO" + cont.getEmailID());
		String contName = null;
		// The display name falls back in order: first name, then "first last", then last name
		// alone, then the email when both names are null or empty.
		if (cont.getFirstName() != null && !cont.getFirstName().equals("")) {
			contName = cont.getFirstName();
		}
		if (cont.getLastName() != null && !cont.getLastName().equals("")) {
			if (contName == null) {
				contName = cont.getLastName();
			} else {
				contName = contName + " " + cont.getLastName();
			}
		}
		if (contName == null) {
			contName = cont.getEmailID();
		}
		title.setText(contName);

		TextView tv = (TextView)vi.findViewById(R.id.contname);    

		tv.setOnClickListener(this);
		// onClick reads these two tags; "indirect_call" sends NO, and any other type, here
		// "direct_call", sends YES.
		tv.setTag(R.id.tag_call_type, "indirect_call");
		tv.setTag(R.id.tag_device_id, contId);

		ImageView iv = (ImageView)vi.findViewById(R.id.call_icon);    

		iv.setOnClickListener(this);
		iv.setTag(R.id.tag_call_type, "direct_call");
		iv.setTag(R.id.tag_device_id, contId);

		return vi;
	}

	public void clearlistview() {
		data.clear();
		notifyDataSetChanged();
	}

	public void onClick(View v) {
		String calType = (String) v.getTag(R.id.tag_call_type);
		String contId = (String) v.getTag(R.id.tag_device_id);
		if (calType != null) {
			if (calType.equalsIgnoreCase("indirect_call")) {
			
				v.getContext().startActivity(new Intent(v.getContext(), UtilActivity.class)
				.putExtra(CONTACT_ID, contId).putExtra(DIRECT_CALL, "NO"));

			} else {
				v.getContext().startActivity(new Intent(v.getContext(), UtilActivity.class)
				.putExtra(CONTACT_ID, contId).putExtra(DIRECT_CALL, "YES"));
			}
		}

	}

	/**
	 * Opens a new DatabaseHandler on the application context for every lookup, so each row binding
	 * creates its own.
	 */
	public Contact getContact(View v, String id) {
		DatabaseHandler db = new DatabaseHandler(
				v.getContext().getApplicationContext());

		return db.getContact(id);

	}

}
