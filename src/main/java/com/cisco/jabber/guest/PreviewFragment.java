/*
 * Shows the pre-call preview screen, with a call button and a menu item that turns outgoing video
 * on or off. Between onResume and onPause a broadcast receiver takes JabberGuestCall events and
 * passes each action to its handler: a new call instance refreshes the video-mute icon, and an
 * audio-route control event is handed to setAudioRoute. Tapping the call button disables it for
 * 2000 ms and lets a subclass claim the tap through onCallClick. If no subclass claims it, the
 * fragment checks the network, starts the call and swaps itself for a CallFragment in the same
 * container.
 */
package com.cisco.jabber.guest;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class PreviewFragment extends BaseFragment implements View.OnClickListener
{
    public static PreviewFragment createInstance()
    {
        return new PreviewFragment();
    }

    /**
     * Actions other than the three checked ones fall through and are ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (JabberGuestCall.ACTION_INSTANCE_AVAILABLE.equals(action))
                processNewInstanceAvailable(intent);
            else if (JabberGuestCall.ACTION_CALL_STATE_CHANGED.equals(action))
                processCallStateChanged(intent);
            else if (JabberGuestCall.ACTION_CALL_CONTROL_EVENT.equals(action))
                processCallControlEvent(intent);
        }
    };

    private MenuItem mMuteVideoItem;


    @Override
    public void onPause()
    {
        super.onPause();

        // Pairs with the registration in onResume, so broadcasts reach this fragment only while it
        // is resumed.
        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);
    }


    @Override
    public void onResume()
    {
        super.onResume();

        JabberGuestCall.registerReceiver(getActivity().getApplicationContext(), mBroadcastReceiver);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Without this call Android never invokes onCreateOptionsMenu, so the video toggle item
        // would not appear.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.jgsdk_preview_fragment, container, false);
        view.findViewById(R.id.jgsdk_call_button).setOnClickListener(this);

        return view;
    }

    /**
     * The intent is not read here; a new instance only means the icon can now reflect a real muted
     * state.
     */
    private void processNewInstanceAvailable(Intent intent)
    {
        updateVideoMuteMenuIcon();
    }


    private void processCallStateChanged(Intent intent)
    {
        JabberGuestCall.State state = (JabberGuestCall.State) intent.getSerializableExtra(JabberGuestCall.ARG_CALL_STATE_VALUE);
        switch (state)
        {

        }
    }

    private void processCallControlEvent(Intent intent)
    {
        Bundle bundle = intent.getExtras();
        JabberGuestCall.CallControlEvent event = (JabberGuestCall.CallControlEvent) intent.getSerializableExtra(JabberGuestCall.ARG_CALL_CONTROL_EVENT_VALUE);
        // Only audioRouteUpdated is acted on. A missing extras bundle or a missing route leaves
        // the current audio route unchanged.
        switch (event)
        {
        case audioRouteUpdated:
            if(bundle!=null) {
                JabberGuestCall.AudioRouteType route = (JabberGuestCall.AudioRouteType) bundle.getSerializable(JabberGuestCall.ARG_AUDIO_ROUTE_UPDATE_LABEL);
                if (route != null)
                    setAudioRoute(route);
            }
            break;
        }
    }

    /*
     * Allow subclasses to handle call clicks
     */
    protected boolean onCallClick() {
        return false;
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();


        // A button still disabled by temporarilyDisableView ignores the tap, which stops rapid
        // repeat taps from starting the call twice.
        if (view.isEnabled())
        {
            if (id == R.id.jgsdk_call_button)
            {
                temporarilyDisableView(view);

                if (!onCallClick()) {
                    if (!hasNetworkConnectivity())
                    {
                        Toast.makeText(getActivity(), R.string.jgsdk_network_unavailable, Toast.LENGTH_SHORT).show();
                    }
                    // Without a call instance yet, the tap is dropped like one made within 2000 ms.
                    else if (JabberGuestCall.getInstance() != null)
                    {
                        JabberGuestCall.getInstance().start();

                        Fragment fragment = new CallFragment();
                        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
                        // getId() is the container this fragment sits in, so CallFragment takes
                        // its place there.
                        transaction.replace(getId(), fragment);
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        transaction.commit();
                    }
                }
            }
        }
    }


    private void temporarilyDisableView(final View view)
    {
        // The view's own message queue re-enables it after 2000 ms, even if no call was started.
        view.setEnabled(false);
        view.postDelayed(new Runnable()
         {
             @Override
             public void run()
             {
                 view.setEnabled(true);
            }
         }, 2000);
    }


    public boolean hasNetworkConnectivity()
    {
        final ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. Otherwise the network must be both available
        // and connected for this to return true.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo == null) {
            return false;
        }
        return netInfo.isAvailable() && netInfo.isConnected();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.jgsdk_preview_fragment, menu);

        mAudioRouteItem = menu.findItem(R.id.jgsdk_item_audio_output);
        mMuteVideoItem = menu.findItem(R.id.jgsdk_item_preview_show_self_view);
        // Until the menu is inflated, mMuteVideoItem is null and icon updates do nothing, so the
        // icon is synced here once the item exists.
        updateVideoMuteMenuIcon();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;

        if (item.getItemId() == R.id.jgsdk_item_preview_show_self_view) {
            JabberGuestCall call = JabberGuestCall.getInstance();
            // With no instance yet there is no video to stop; the icon keeps its default.
            if (call == null)
                return true;
            // The new state is taken as !wasMuted rather than read back from the call. For
            // example, wasMuted false calls muteVideo and sets the stop-video icon.
            boolean wasMuted = call.isVideoMuted();

            if (wasMuted)
                call.unmuteVideo();
            else
                call.muteVideo();

            updateVideoMuteMenuIcon(!wasMuted);
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }


    private void updateVideoMuteMenuIcon()
    {
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null)
            updateVideoMuteMenuIcon(call.isVideoMuted());
    }


    private void updateVideoMuteMenuIcon(boolean isMuted)
    {
        if (mMuteVideoItem != null) {
            // A muted video shows the stop-video icon; unmuted video shows the default self-view
            // icon.
            mMuteVideoItem.setIcon(isMuted ? R.drawable.jgsdk_ic_menu_preview_stop_video : R.drawable.jgsdk_ic_menu_toggle_selfview_default);
        }
    }
}
