/*
 * Opens an email chooser prefilled with the feedback address, a subject, and a body holding the
 * app version and a feedback prompt. The activity then finishes, so it never shows a screen of its
 * own.
 */
package com.cisco.callcisco;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.StringBuilderPrinter;

import com.cisco.callcisco.util.VersionHelper;

/**
 * Sends feedback by email.
 *
 */
public class PreferenceSendFeedback extends BaseActivity {

    static final String mMailList = "feedback@vendor.example";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes null, so the log-file block in sendIntent is never added from this path.
        sendIntent(null);
    }

    private void sendIntent(String id) {

        // Create the email intent
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
               getResources().getString(R.string.feedback_subject));
        // EXTRA_EMAIL expects a String array, even for a single recipient.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {mMailList});

        StringBuilder stringBuilder = new StringBuilder();
        // Each println on the printer appends the text plus a newline to stringBuilder, which
        // becomes EXTRA_TEXT.
        StringBuilderPrinter body = new StringBuilderPrinter(stringBuilder);
        body.println(String.format("%s: %s", getResources().getString(R.string.version),
               VersionHelper.getVersionNumber(this)));
        body.println(getResources().getString(R.string.feedback));
        body.println("");

        // TextUtils.isEmpty is true for both null and "". The blank lines push the small print and
        // log-file id down below the user's text.
        if (!TextUtils.isEmpty(id)) {
            body.println("");
            body.println("");
            body.println("");
            body.println("");
            body.println("");
            body.println(getResources().getString(R.string.feedback_smallprint));
            body.println(getResources().getString(R.string.log_file_id) + " " + id);
        }

        emailIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());

        emailIntent.setType("text/plain");
        startActivity(emailIntent);
        // Finishing right after startActivity leaves only the email app in front.
        finish();
    }
}
