package com.cisco.callcisco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cisco.jabber.guest.JabberGuestCall;
import com.cisco.jabber.guest.PreviewFragment;

/**
 * Handles the jabberguest: and jabberc: VIEW intents: makes the call for the intent's URI, shows
 * its preview (which hands over to the call screen) and finishes once the call is disconnected.
 */
public class PreviewActivity extends BaseActivity {

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (JabberGuestCall.ACTION_CALL_STATE_CHANGED.equals(intent.getAction())) {
                final JabberGuestCall.State state = (JabberGuestCall.State) intent
                        .getSerializableExtra(JabberGuestCall.ARG_CALL_STATE_VALUE);
                // Disconnected is broadcast only on a change, so never before the call starts.
                if (state == JabberGuestCall.State.GuestCallStateDisconnected) {
                    finish();
                } else {
                    showState(state);
                }
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        JabberGuestCall call = JabberGuestCall.getInstance();
        // A call still going on is kept, as when this activity is made again during it.
        if (call == null || call.getState() == JabberGuestCall.State.GuestCallStateDisconnected) {
            call = JabberGuestCall.createInstance(this, getIntent().getData());
        }
        JabberGuestCall.registerReceiver(this, mReceiver);
        setTitle(getString(R.string.call_with, call.getToDisplayName()));
        showState(call.getState());
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.preview_fragment, PreviewFragment.createInstance()).commit();
        }
    }

    private void showState(final JabberGuestCall.State state) {
        switch (state) {
            case GuestCallStateDisconnected:
                setSubtitle(getString(R.string.call_ready));
                break;
            case GuestCallStateConnecting:
                setSubtitle(getString(R.string.call_calling));
                break;
            case GuestCallStateConnected:
                startChronometer(JabberGuestCall.getInstance().getStatistics().mElaspedRealtimeAtStart);
                break;
            case GuestCallStateDisconnecting:
                setSubtitle(getString(R.string.call_ending));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        JabberGuestCall.unregisterReceiver(mReceiver);
        if (isFinishing()) {
            JabberGuestCall.getInstance().end();
        }
        super.onDestroy();
    }
}
