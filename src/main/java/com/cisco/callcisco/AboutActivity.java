package com.cisco.callcisco;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater layoutInflater 
        = (LayoutInflater)getBaseContext()
         .getSystemService(LAYOUT_INFLATER_SERVICE);  
		
		// Inflated with no parent, so the popup's WRAP_CONTENT size decides the layout.
		View popupView = layoutInflater.inflate(R.layout.activity_about, null);  
		final PopupWindow popupWindow = new PopupWindow(
		 popupView, 
              LayoutParams.WRAP_CONTENT,  
              LayoutParams.WRAP_CONTENT); 
		// Anchors the popup below the action bar, offset 50 pixels right and 30 pixels up, once
		// the bar is attached to the window and so has a window token.
		final View anchor = getActionBar().getCustomView();
		anchor.post(new Runnable() {
			@Override
			public void run() {
				popupWindow.showAsDropDown(anchor, 50, -30);
			}
		});
	}

}
