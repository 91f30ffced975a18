/*
 * Tracks and switches the call's audio output among speaker, wired earphone and a Bluetooth
 * headset. The constructor routes audio to the speaker, registers this receiver for headset-plug
 * and SCO-state broadcasts, and asks for a Bluetooth headset profile proxy. That proxy arrives
 * later through mProfileListener, and until then Bluetooth counts as unavailable. Broadcasts,
 * updateAudioRoute and the constructor all go through setAudioRoute, which picks a usable route,
 * toggles SCO or speakerphone, records mActiveRouteType and notifies JabberGuestCall.
 * getAvailableAudioRoutes builds the labelled list that a route picker shows.
 */
package com.cisco.jabber.guest;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.cisco.jabber.guest.JabberGuestCall.AudioRouteType;

import java.util.ArrayList;
import java.util.List;

public final class AudioRouteManager extends BroadcastReceiver {

  private Context mContext = null;
  private AudioManager mAudioManager = null;

  private AudioRouteType mActiveRouteType = AudioRouteType.speaker;

  private final int BLUETOOTH_PROFILE = BluetoothProfile.HEADSET;

  private BluetoothAdapter mBluetoothAdapter = null;
  private BluetoothHeadset mBluetoothHeadset = null;
  /**
   * mBluetoothHeadset stays null until onServiceConnected runs, so isAudioRouteAvailable reports
   * no Bluetooth before then and after a disconnect.
   */
  private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {

      if (profile == BLUETOOTH_PROFILE && proxy != null) {

        Log.d("JabberGuestSDK", "onServiceConnected called.");
        mBluetoothHeadset = (BluetoothHeadset) proxy;
      }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onServiceDisconnected(int profile) {
      if (profile == BLUETOOTH_PROFILE) {
        Log.d("JabberGuestSDK", " onServiceDisconnected called.");
        // Tears down SCO before closing the proxy and dropping the reference, so Bluetooth stops
        // counting as available.
        endBluetoothSco();
        mBluetoothAdapter.closeProfileProxy(BLUETOOTH_PROFILE, mBluetoothHeadset);
        mBluetoothHeadset = null;
      }
    }
  };

  protected AudioRouteManager(Context context) {
    mContext = context;
    mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // Runs before init, so on this first call the receiver and Bluetooth proxy are not set up yet.
    // The route resolves to speaker with speakerphone turned on.
    setAudioRoute(AudioRouteType.speaker);
    init();
  }

  private void init() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_HEADSET_PLUG);
    filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
    mContext.registerReceiver(this, filter);
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    if (mBluetoothAdapter != null) {
      mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BLUETOOTH_PROFILE);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {

      // 0 means unplugged and 1 means plugged; -1, used when the extra is absent, changes nothing.
      int state = intent.getIntExtra("state", -1);
      switch (state) {
        case 0:
          // headset unplugged
          if (this.mActiveRouteType == AudioRouteType.earphone) {
            // null asks setAudioRoute for the best route left: Bluetooth if a headset is
            // connected, else earphone if a wired headset is still reported, else speaker.
            setAudioRoute(null);
          }
          break;
        case 1:
          // headset plugged in
          if (this.mActiveRouteType != AudioRouteType.bluetooth) {
            setAudioRoute(AudioRouteType.earphone);
          }
          break;
        default:
          break;
      }
    }
    else if (intent.getAction().equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
      int currentScoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

      switch (currentScoState) {
        case AudioManager.SCO_AUDIO_STATE_CONNECTED:
          // bluetooth SCO connected.
          Log.d("JabberGuestSDK", "AudioManager.SCO_AUDIO_STATE_CONNECTED");
          // Re-records Bluetooth as active; if SCO is already reported on, setAudioRoute does not
          // start it again.
          setAudioRoute(AudioRouteType.bluetooth);
          break;
        case AudioManager.SCO_AUDIO_STATE_CONNECTING:
          // bluetooth SCO connecting.
          Log.d("JabberGuestSDK", "AudioManager.SCO_AUDIO_STATE_CONNECTING");
          break;
        case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
          // bluetooth SCO disconnected.
          Log.d("JabberGuestSDK", "AudioManager.SCO_AUDIO_STATE_DISCONNECTED received.");
          if (this.mActiveRouteType == AudioRouteType.bluetooth) {
            endBluetoothSco();

            // After SCO is lost, a plugged wired headset is preferred over the speaker.
            if (this.mAudioManager.isWiredHeadsetOn()) {
              setAudioRoute(AudioRouteType.earphone);
            }
            else {
              setAudioRoute(AudioRouteType.speaker);
            }
          }
          else {
            // Reapplies the current route, so speaker or earphone has its speakerphone setting
            // applied again.
            setAudioRoute(this.mActiveRouteType);
            Log.d("JabberGuestSDK", "Bluetooth not active audio route. No change in route being made.");
          }
          break;
      }
    }
  }

  public AudioRouteType getActiveAudioRouteType() {
    return mActiveRouteType;
  }

  /**
   * Rejects null because, inside this class, null means "pick the best available route", which
   * only the broadcast handler uses.
   */
  public void updateAudioRoute(AudioRouteType route) throws IllegalArgumentException {
    if (route == null) {
      throw new IllegalArgumentException("AudioRouteType parameter may not be NULL.");
    }
    setAudioRoute(route);
  }

  private void setAudioRoute(AudioRouteType route) {

    // Asking for Bluetooth when no headset is connected falls back the same way as null: earphone
    // if a wired headset is on, otherwise speaker. route is non-null after this block.
    if (route == null || route == AudioRouteType.bluetooth) {
      if (isAudioRouteAvailable(AudioRouteType.bluetooth)) {
        route = AudioRouteType.bluetooth;
      }
      else if (mAudioManager.isWiredHeadsetOn()) {
        route = AudioRouteType.earphone;
      }
      else {
        route = AudioRouteType.speaker;
      }
    }

    switch (route) {
      case bluetooth:
        if (!this.mAudioManager.isBluetoothScoOn()) {
          startBluetoothSco();
        }
        break;
      case earphone:
      case speaker:
        // When leaving Bluetooth with SCO on, this call only ends SCO and leaves the speakerphone
        // setting as it was. Otherwise speakerphone is turned on for speaker and off for earphone.
        if (this.mActiveRouteType == AudioRouteType.bluetooth && this.mAudioManager.isBluetoothScoOn()) {
          endBluetoothSco();
        }
        else {
          mAudioManager.setSpeakerphoneOn(route == AudioRouteType.speaker);
        }
        break;
    }

    // Recorded even if SCO has not finished connecting; the later SCO_AUDIO_STATE_CONNECTED
    // broadcast sets it again.
    this.mActiveRouteType = route;
    Log.d("JabberGuestSDK", "Audio now routing through: " + route);

    // No notice is sent when there is no JabberGuestCall instance.
    JabberGuestCall jc = JabberGuestCall.getInstance();

    if (jc != null) {
      jc.audioRouteUpdated(this.mActiveRouteType);
    }
  }

  public boolean isAudioRouteAvailable(AudioRouteType route) {

    boolean isAvailable = false;
    // Only Bluetooth is actually checked; earphone and speaker always report available, so both
    // always appear in getAvailableAudioRoutes.
    switch (route) {
      case bluetooth:
        // Needs an adapter that is enabled, a bound headset proxy and at least one connected
        // device.
        if (this.mBluetoothAdapter != null && this.mBluetoothAdapter.isEnabled() && this.mBluetoothHeadset != null) {
          List<BluetoothDevice> availableHeadsets = this.mBluetoothHeadset.getConnectedDevices();
          if (availableHeadsets.size() > 0) {
            isAvailable = true;
          }

          Log.d("JabberGuestSDK", "Headsets found: " + availableHeadsets.size());
        }
        break;
      default:
        isAvailable = true;
        break;
    }
    return isAvailable;
  }

  private void endBluetoothSco() {
    if (this.mAudioManager != null) {
      Log.d("JabberGuestSDK", "BluetoothSCO turning OFF.");
      this.mAudioManager.stopBluetoothSco();
      this.mAudioManager.setBluetoothScoOn(false);
    }
  }

  private void startBluetoothSco() {
    if (this.mAudioManager != null && isAudioRouteAvailable(AudioRouteType.bluetooth)) {
      Log.d("JabberGuestSDK", "BluetoothSCO turning ON.");
      // SCO is flagged on before the link starts, and endBluetoothSco stops the link before
      // clearing the flag.
      this.mAudioManager.setBluetoothScoOn(true);
      this.mAudioManager.startBluetoothSco();
    }
  }

  public List<AudioRoute> getAvailableAudioRoutes() {

    List<AudioRoute> availableAudioRoutes = new ArrayList<AudioRoute>();
    // Entries follow the declaration order of AudioRouteType.
    for (AudioRouteType r : AudioRouteType.values()) {
      AudioRoute route = null;

      if (isAudioRouteAvailable(r)) {

        switch (r) {
          case bluetooth:
            String btName = null;
            List<BluetoothDevice> availableHeadsets = this.mBluetoothHeadset.getConnectedDevices();
            // Each connected device replaces route, so with two headsets only one entry is added,
            // named after the last device in the list.
            for (BluetoothDevice device : availableHeadsets) {

              // A device with no name gets the generic Bluetooth label instead of the formatted
              // one.
              if (TextUtils.isEmpty(device.getName())) {
                btName = mContext.getString(AudioRouteType.bluetooth.label);
              }
              else {
                btName = String.format(mContext.getString(R.string.jgsdk_bluetooth_s), device.getName());
              }

              route = new AudioRoute(AudioRouteType.bluetooth, btName);
            }
            break;

          case earphone:
            route =
                new AudioRoute(AudioRouteType.earphone, mContext.getString(AudioRouteType.earphone.label));
            break;
          case speaker:
            route =
                new AudioRoute(AudioRouteType.speaker, mContext.getString(AudioRouteType.speaker.label));
            break;
          default:
            route = null;
            break;
        }

        if (route != null) {
          // Marks the entry that matches mActiveRouteType so a picker can preselect it.
          if (route.getAudioRouteType() == this.mActiveRouteType) {
            route.mIsActiveRoute = true;
          }
          availableAudioRoutes.add(route);
        }
      }
    }

    return availableAudioRoutes;
  }

  /**
   * Data structure to wrap an Audio Route.
   */
  public class AudioRoute {
    private AudioRouteType mType = null;
    private String mName = null;
    /**
     * Written only by getAvailableAudioRoutes, which can set this private field directly because
     * it belongs to the enclosing class.
     */
    private boolean mIsActiveRoute = false;

    public AudioRoute(AudioRouteType route, String name) {
      this.mType = route;
      this.mName = name;
    }

    public AudioRouteType getAudioRouteType() {
      return this.mType;
    }

    public String getName() {
      return this.mName;
    }

    public boolean isActiveRoute() {
      return mIsActiveRoute;
    }
  }
}
