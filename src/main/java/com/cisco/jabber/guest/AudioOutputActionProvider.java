/*
 * Supplies an action-bar ImageView showing the icon of the current audio route. When tapped, it
 * opens a single-choice dialog of the routes that AudioRouteManager reports, and choosing an entry
 * asks the manager to switch routes. The route list is snapshotted when the dialog is built and
 * cleared after a choice, so the chosen index is looked up in the list the dialog was built from.
 */
package com.cisco.jabber.guest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.cisco.jabber.guest.AudioRouteManager.AudioRoute;
import com.cisco.jabber.guest.JabberGuestCall.AudioRouteType;

import java.util.List;

public class AudioOutputActionProvider extends ActionProvider implements
    DialogInterface.OnClickListener,
    View.OnClickListener {

  private final Context mContext;

  private ImageView mActionView = null;

  private AudioRouteManager routeMgr = null;
  private List<AudioRoute> mAvailableAudioRoutes = null;

  /**
   * Creates a new instance.
   *
   * @param context Context for accessing resources.
   */
  public AudioOutputActionProvider(Context context) {
    super(context);
    mContext = context;
    // Fetched once; if it is null, the view shows no icon and taps open no dialog, because
    // buildDialog returns null.
    routeMgr = JabberGuestCall.getAudioRouteManager();
  }

  @Deprecated
  @Override
  public View onCreateActionView() {
    // Returns no view; the view is created only by the MenuItem overload.
    return null;
  }

  @Override
  public View onCreateActionView(MenuItem forItem) {

    this.mActionView = new ImageView(mContext);

    if (this.routeMgr != null) {
      updateAudioIcon(routeMgr.getActiveAudioRouteType());
    }
    // The same instance listens for the view tap and for dialog choices; the two onClick overloads
    // are told apart by their parameter types.
    this.mActionView.setOnClickListener(AudioOutputActionProvider.this);
    return this.mActionView;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int id) {
    dialogInterface.dismiss();
    if (this.mAvailableAudioRoutes != null && this.mAvailableAudioRoutes.size() > 0) {
      try {
        // id is the clicked position, which matches the list order used to build items in
        // buildDialog.
        AudioRoute selectedRoute = mAvailableAudioRoutes.get(id);
        Log.d("JabberGuestSDK", "Audio route selected: " + selectedRoute.getName());

        if (routeMgr != null && selectedRoute.getAudioRouteType() != null) {
          routeMgr.updateAudioRoute(selectedRoute.getAudioRouteType());
        }
      }
      catch (IndexOutOfBoundsException e) {
        Log.d("JabberGuestSDK", "Audio route not set. Index out of bounds: " + id);
      }
    }
    else {
      Log.e("JabberGuestSDK", "List of available audio routes is null or empty.");
    }

    // Cleared whether or not a route was set. Cancel has no listener, so it leaves the snapshot in
    // place, and the next buildDialog replaces it.
    this.mAvailableAudioRoutes = null;
  }

  @Override
  public void onClick(View view) {

    AlertDialog.Builder audioDialog = buildDialog();
    if (audioDialog != null) {
      audioDialog.create().show();
    }
  }

  public void updateAudioIcon(AudioRouteType route) {
    if (route != null && mActionView != null) {
      Drawable newDrawable = mContext.getResources().getDrawable(route.drawable);
      mActionView.setImageDrawable(newDrawable);
    }
  }

  private AlertDialog.Builder buildDialog() {
    AlertDialog.Builder builder = null;
    if (this.routeMgr == null) {
      return builder;
    }

    this.mAvailableAudioRoutes = this.routeMgr.getAvailableAudioRoutes();

    if (this.mAvailableAudioRoutes != null && !this.mAvailableAudioRoutes.isEmpty()) {

      String[] items = new String[this.mAvailableAudioRoutes.size()];
      // Stays -1 when no route is marked active, so the dialog opens with nothing checked.
      int current = -1;
      int index = 0;

      for (AudioRoute r : this.mAvailableAudioRoutes) {

        items[index] = r.getName();
        if (r.isActiveRoute()) {
          current = index;
        }
        ++index;
      }

      builder = new AlertDialog.Builder(mContext);
      builder.setSingleChoiceItems(items, current, AudioOutputActionProvider.this)
          .setNegativeButton(android.R.string.cancel, null)
          .setTitle(R.string.jgsdk_available_audio_ouputs);

    }

    return builder;
  }
}
