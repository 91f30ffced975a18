/*
 * Lets the user pick one video capture resolution from settings the caller passes in, and returns
 * it. The caller's extras must hold both the settings list and the current resolution. onCreate
 * fills a single-choice list and checks the matching row, and a tap replies with that row's
 * resolution and closes.
 */
package com.cisco.callcisco;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureResolution;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureSetting;

import java.util.List;

/**
 * Lists the recommended capture settings with the current resolution checked. A tap returns
 * RESULT_OK with the chosen setting's resolution in Main.DATA_SELECTED_RESOLUTION.
 */
public class ResolutionActivity extends ListActivity {

    /**
     * Kept so a tapped position maps back to its setting; the adapter is built over this same
     * list, so positions equal indexes.
     */
    private List<PhoneVideoCaptureSetting> mSettings;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle extras = getIntent().getExtras();
        mSettings = (List<PhoneVideoCaptureSetting>) extras.getSerializable(Main.DATA_RECOMMENDED_SETTINGS);
        final PhoneVideoCaptureResolution selected = (PhoneVideoCaptureResolution) extras
                .getSerializable(Main.DATA_SELECTED_RESOLUTION);

        setListAdapter(new ArrayAdapter<PhoneVideoCaptureSetting>(this,
                android.R.layout.simple_list_item_single_choice, mSettings));
        final ListView listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        for (int i = 0; i < mSettings.size(); i++) {
            // Compared with ==. If several settings share the resolution, single-choice mode
            // leaves only the last of them checked.
            if (mSettings.get(i).getResolution() == selected) {
                listView.setItemChecked(i, true);
            }
        }
    }

    @Override
    protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
        final Intent data = new Intent();
        // Only the resolution goes back, not the whole setting.
        data.putExtra(Main.DATA_SELECTED_RESOLUTION, mSettings.get(position).getResolution());
        // Leaving with Back instead gives the default RESULT_CANCELED with no data.
        setResult(RESULT_OK, data);
        finish();
    }
}
