/*
 * Screen that takes a server and an address and launches a call preview through a view intent. The
 * intent's URI is built by JabberGuestCall.createUri. The activity watches both fields itself and
 * enables the preview button only while both are non-empty. After each launch it saves both values
 * in its private preferences, so the next visit shows them again.
 */
package com.cisco.callcisco;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.cisco.jabber.guest.JabberGuestCall;

public class DialerActivity extends BaseActivity implements TextWatcher {

    // Persistent storage keys
    private static final String PREF_SERVER = "server";
    private static final String PREF_ADDRESS = "address";

    // UI
    private EditText mServerEditText;
    private EditText mAddressEditText;
    private View mButton;
    /**
     * getPreferences gives a preferences file private to this one activity, shared by onCreate for
     * reading and launchPreviewOnClick for writing.
     */
    private SharedPreferences mPreferences;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialer);
        mServerEditText = (EditText) findViewById(R.id.serverEditText);
        mAddressEditText = (EditText) findViewById(R.id.addressEditText);
        mPreferences = getPreferences(Context.MODE_PRIVATE);
        mButton = findViewById(R.id.previewButton);
        // A fixed default server is used when nothing is saved yet. The address defaults to empty,
        // so on first run the button starts disabled.
        mServerEditText.setText(mPreferences.getString(PREF_SERVER,
                "jabber.company.example"));
        mAddressEditText.setText(mPreferences.getString(PREF_ADDRESS, ""));
        // The button state is set from the restored text before the listeners are added, since
        // setText above ran with no watcher attached.
        toggleButton();
        mServerEditText.addTextChangedListener(this);
        mAddressEditText.addTextChangedListener(this);
    }

    public void launchPreviewOnClick(final View v) {
        // Both values are read at the moment of the click, not cached from the text callbacks.
        final String server = mServerEditText.getText().toString();
        final String address = mAddressEditText.getText().toString();
        // Use the URI format as described in JabberGuestCall.
        final Uri uri = JabberGuestCall.createUri(server, address, "BVA");

        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Clear any activities above an existing instance instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // Store the server and address once we've launched
        final SharedPreferences.Editor editor = mPreferences.edit();
        // The values are stored only after startActivity returns.
        editor.putString(PREF_SERVER, server);
        editor.putString(PREF_ADDRESS, address);
        // commit writes to disk synchronously and returns whether it succeeded; the result is not
        // checked.
        editor.commit();
    }

    @Override
    public void afterTextChanged(final Editable s) {}

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {}

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
        // Every edit in either field rechecks both fields, because the callback does not say which
        // field changed.
        toggleButton();
    }

    private void toggleButton() {
        mButton.setEnabled(!TextUtils.isEmpty(mServerEditText.getText())
                && !TextUtils.isEmpty(mAddressEditText.getText()));
    }
}
