/*
 * Base activity that replaces the action bar with a custom view holding a title text and a
 * chronometer subtitle, and handles the shared options menu. onCreate styles the bar first, which
 * fills mTitle and mSubtitle. The later setTitle, setSubtitle and startChronometer calls all write
 * to those two views. Subclasses may supply another bar layout, but it must contain views with the
 * same two ids and types.
 */
package com.cisco.callcisco;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

public abstract class BaseActivity extends Activity {

    private TextView mTitle;
    private Chronometer mSubtitle;

    /**
     * Only an action is set, so startActivity goes to whichever installed activity declares this
     * action.
     */
    protected final String FEEDBACK_INTENT_ACTION = "com.cisco.jabber.guest.ACTION_SEND_FEEDBACK";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling runs straight after super, so the title and subtitle views exist before any
        // subclass calls setTitle or setSubtitle from its own onCreate.
        styleActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case R.id.action_about:
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        case R.id.action_report:
            startActivity(new Intent(FEEDBACK_INTENT_ACTION));
            return true;
        default:
            // Any other item goes to the platform default handling.
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Subclasses can override this method to provide their own custom view in
     * the ActionBar.
     * 
     * @return The layout resource ID of the view to be used in the ActionBar
     *         for the activity.
     */
    protected int getActionBarCustomView() {
        return R.layout.actionbar_custom_view;
    }

    private void styleActionBar() {
        final ActionBar ab = getActionBar();
        // The bar is shown if hidden so that the custom title and subtitle are visible.
        if (!ab.isShowing()) {
            ab.show();
        }
        ab.setCustomView(getActionBarCustomView());
        final View v = ab.getCustomView();
        // The casts assume the custom layout's views have the types TextView and Chronometer.
        mTitle = (TextView) v.findViewById(R.id.action_bar_title);
        mTitle.setText(getTitle());
        mSubtitle = (Chronometer) v.findViewById(R.id.action_bar_subtitle);
        // The subtitle starts hidden, because null counts as empty in setSubtitle.
        setSubtitle(null);
    }

    @Override
    public void setTitle(final int id) {
        super.setTitle(id);
        // The text is read back with getTitle() so the custom view shows the resolved string, not
        // the resource id.
        mTitle.setText(getTitle());
    }

    @Override
    public void setTitle(final CharSequence s) {
        super.setTitle(s);
        mTitle.setText(getTitle());
    }

    public void setSubtitle(final CharSequence s) {
        mSubtitle.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        // Stopping before setText keeps a running chronometer from overwriting the static text on
        // its next tick.
        mSubtitle.stop();
        mSubtitle.setText(s);
    }

    public void startChronometer(final long base) {
        mSubtitle.setVisibility(View.VISIBLE);
        // The base is in the elapsedRealtime clock; for example, a base of elapsedRealtime() minus
        // 65000 displays 01:05 and counts up from there.
        mSubtitle.setBase(base);
        mSubtitle.start();
    }
}
