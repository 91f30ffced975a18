package com.cisco.jabber.guest;

import android.app.Fragment;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MenuItem;

import com.cisco.jabber.guest.JabberGuestCall.AudioRouteType;

public abstract class BaseFragment extends Fragment {

  /**
   * Until a subclass assigns this, setAudioRoute does nothing.
   */
  protected MenuItem mAudioRouteItem = null;

  /**
   * {@inheritDoc}
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // make sure that the volume controls adjust the voice call volume
    getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
  }

  /**
   * Only updates the action-bar icon and does not change routing.
   */
  protected void setAudioRoute(AudioRouteType route) {

    if (route != null && mAudioRouteItem != null) {

      AudioOutputActionProvider actionProvider =
          (AudioOutputActionProvider) mAudioRouteItem.getActionProvider();

      if (actionProvider != null) {
        actionProvider.updateAudioIcon(route);
      }
    }
  }

}
