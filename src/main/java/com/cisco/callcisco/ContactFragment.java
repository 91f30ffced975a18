/*
 * Fragment that shows the contact list with an add button and opens a contact when a row is
 * tapped. Each row is a string made of a label, "_" and the contact id. Two fixed entries, Demo_1
 * and TAC_2, head the unfiltered list. Tapping a row reads the row view's tag as the id and stores
 * it in the static contId. Any row other than the two fixed entries then opens UtilActivity for
 * that contact. viewContactList finds its views through the host activity, so it needs the
 * activity's view hierarchy to exist.
 */
package com.cisco.callcisco;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cisco.callcisco.sql.Contact;
import com.cisco.callcisco.sql.DatabaseHandler;
import com.cisco.callcisco.util.LazyAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactFragment extends Fragment implements View.OnClickListener {
	
	public static final String DATA_KEY_SESSION_ID = "_session_id";
	public static final String DATA_KEY_VOICE_ADDRESS = "_voice_address";
	public static final String DATA_KEY_ERROR = "_error";
	public static final String MOBILE_ADVISOR_URL = "http://mobileadvisor.company.example/fusion-web/SDK/login";

	
	private static final String TAG = ContactFragment.class.getName();
	private static final String CONTACT_ID = "contactid";
	private static final String DIRECT_CALL = "directCall";
	/**
	 * Public and static, so the id of the last tapped row outlives this fragment instance.
	 */
	public static String contId;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.contact_fragement_view, container, false);
      
      ImageButton addContactButton = (ImageButton)view.findViewById(R.id.addContact);
      // The fragment itself is the listener, and onClick opens the new-contact form for any view
      // that reaches it.
      addContactButton.setOnClickListener(this);
     
      return view;
    }
     
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	    // This runs here and not in onCreateView because viewContactList looks its views up with
	    // getActivity().findViewById, which needs the activity's content. Null selects the full,
	    // unfiltered list.
	    viewContactList(null);	
	}
	public void onClick (View v) {		
		startActivity(new Intent(getActivity(), ContactActivity.class));
	}
	
	public void viewContactList(String filterStr){
		final ListView listView=(ListView)getActivity().findViewById(R.id.contactlist);
		final TextView msg=(TextView)getActivity().findViewById(R.id.contEmpty);
	
		ArrayList<String> fullList=null;
		if(filterStr==null){			
			fullList = getContactList();	
		}else{
			fullList = getfilterContactList(filterStr);
		}
		// A new adapter is built on each call, so the list's previous contents are replaced.
		LazyAdapter adapter=new LazyAdapter(getActivity(), fullList);
		listView.setAdapter(adapter);			
		// The unfiltered list always holds the two fixed entries, so "No Contacts Added" can only
		// appear for a filter with no matches.
		if(fullList.size()>0){			
			msg.setText("");
		}else{
			msg.setText("No Contacts Added");
		}
				
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {	
				// The tag is cast to String and compared by text with the fixed ids "1" and "2".
				contId = (String)view.getTag();
				// The built-in Demo and TAC entries do not open a contact.
				if(!contId.equals("1") && !contId.equals("2")){
					startActivity(new Intent(getActivity().getApplicationContext(), UtilActivity.class).putExtra(CONTACT_ID, ContactFragment.contId).putExtra(DIRECT_CALL, "No"));
				}
			}		
		});
	}
	
	public ArrayList<String> getContactList(){
		ArrayList<String> contList = new ArrayList<String>();		
		DatabaseHandler db = new DatabaseHandler(getActivity().getApplicationContext());
		List<Contact> list=db.getAllContacts();
		if(list!=null){
			for(Contact cont:list){
				// Stored contacts whose first name is Demo or TAC, in any case, are skipped so
				// they are not listed twice. Other labels use the first name, else the last name,
				// else the email; for example, an empty first name, last name "Smith" and id 7
				// give "Smith_7".
				if((cont.getFirstName()!=null && cont.getFirstName().equalsIgnoreCase("Demo")) || (cont.getFirstName()!=null && cont.getFirstName().equalsIgnoreCase("TAC"))){
					// Built-in entries are added separately below.
				}else{
					if(cont.getFirstName().equals("")){					
						if(!cont.getLastName().equals("")){
							contList.add(cont.getLastName()+"_"+cont.getId());	
						}else{
							contList.add(cont.getEmailID()+"_"+cont.getId());
						}						
					}else{
						contList.add(cont.getFirstName()+"_"+cont.getId());
					}
				}
			}
		}
		// The whole "label_id" string is sorted in String order, so uppercase letters come before
		// lowercase. The two fixed entries are inserted afterwards, at indexes 0 and 1, so they
		// stay on top.
		Collections.sort(contList);              
		contList.add(0,"Demo_1");
		contList.add(1,"TAC_2");
		return contList;
	}
	
	public ArrayList<String> getfilterContactList(String filterKey){
		ArrayList<String> contList = new ArrayList<String>();		
		
		DatabaseHandler db = new DatabaseHandler(getActivity().getApplicationContext());
		// Filtered results get no fixed entries and no sorting, and always use the first name. A
		// contact with an empty first name and id 7 therefore shows as "_7".
		List<Contact> list=db.getFilterConactList(filterKey);
		if(list!=null){
			for(Contact cont:list){
				contList.add(cont.getFirstName()+"_"+cont.getId());
			}
		}else{
			// A null result from the database gives an empty list, which triggers the empty
			// message.
			return contList;
		}
		
		return contList;
	}


}
