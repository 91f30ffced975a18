/*
 * Opens the device's email composer with a fixed recipient, a feedback subject and a body that
 * starts with the app version, then closes itself so this activity never shows a screen of its
 * own. onCreate always passes null to sendIntent, so the log-file block of the body is skipped on
 * that path.
 */
package com.cisco.callcisco.prt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.StringBuilderPrinter;

import com.cisco.callcisco.R;
import com.cisco.callcisco.util.VersionHelper;

public class PreferenceSendFeedback extends Activity {

    final static String mMailList = "feedback@mail.example";

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        sendIntent(null);
    }

    private void sendIntent(String questionaireID) {

        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                getResources().getString(R.string.feedback_subject));
        // EXTRA_EMAIL expects a String array even for a single recipient.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { mMailList });
        StringBuilder sb = new StringBuilder();
        StringBuilderPrinter sbp = new StringBuilderPrinter(sb);
        sbp.println(String.format("%s: %s",
                getResources().getString(R.string.version),
                VersionHelper.getVersionNumber(this)));
        sbp.println(getResources().getString(R.string.feedback));
        sbp.println("");
        // Both null and an empty id skip this block, so the body holds only the version line, the
        // feedback text and one blank line.
        if (!TextUtils.isEmpty(questionaireID)) {

            sbp.println("");
            sbp.println("");
            sbp.println("");
            sbp.println("");
            sbp.println("");

            sbp.println(getResources().getString(R.string.feedback_smallprint));

            sbp.println(getResources().getString(R.string.log_file_id) + " " + questionaireID);

        }

        emailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());

        emailIntent.setType("text/plain");
        startActivity(emailIntent);

        // Runs right after the send intent is launched, so returning from the mail app does not
        // land back on this empty activity.
        finish();
    }

}
