package com.cisco.jabber.guest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A fragment that displays the call control bar and the remote/self views.
 */
public class CallFragment extends BaseFragment implements View.OnTouchListener {

    // The name of the argument used to set the call bar fade out delay.
    public static final String ARG_CONTROL_BAR_FADE_DELAY = "control-bar-fade-delay";

    // THe default time (in milliseconds) of inactivity to wait before hiding
    // the call bar.
    public static final int DEFAULT_HIDE_DELAY = 3000;

    /**
     * Enum for self view positions.
     */
    private enum SelfViewPosition {
        /** Position in top left*/
        topLeft(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT),
        /** Position in top right*/
        topRight(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT),
        /** Position in bottom left*/
        bottomLeft(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT),
        /** Position in bottom right*/
        bottomRight(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);

        /**
         * Holds RelativeLayout rule verbs, used with addRule in positionSelfView.
         */
        public int verticalAlign;
        public int horizontalAlign;

        SelfViewPosition(int verticalAlign, int horizontalAlign) {
            this.verticalAlign = verticalAlign;
            this.horizontalAlign = horizontalAlign;
        }

        /**
         * Helper method for finding the correct self view position enum value.
         *
         * @param isTop: is the self view on the top half of the screen
         * @param isLeft: is the self view on the left half of the screen
         *
         * @return: the correct enum value for the specified location
         */
        public static SelfViewPosition valueOf(boolean isTop, boolean isLeft) {
            // An overload beside the generated valueOf(String), mapping screen halves to a corner.
            return (isTop
                    ?
                    (isLeft ? SelfViewPosition.topLeft : SelfViewPosition.topRight)
                    :
                    (isLeft ? SelfViewPosition.bottomLeft : SelfViewPosition.bottomRight));
        }
    }

    // The shared preferences file that stores the self view's minimized state
    // and position.
    private static final String PREF_JGSDK_CALL_FRAGMENT = "jgsdk-call-fragment";

    // The name of the shared preference for storing that value that determines
    // if the self view is minimized or not.
    private static final String PREF_SELF_VIEW_MINIMIZED = "self-view-minimized";

    // The name of the shared preference for storing that value that determines
    // what position the self view is in (see SelfViewPosition enum above)
    private static final String PREF_SELF_VIEW_POSITION = "self-view-position";

    // The remote video view.
    protected RemoteView mRemoteView;

    // The self view.
    protected View mSelfView;

    // The image tag that refers to if the audio is muted.
    private ImageView mImageTagAudioMuted;

    // The image tag that refers to if the video is muted.
    private ImageView mImageTagVideoMuted;

    // The fade out delay for the call control bar.
    private int mControlBarFadeDelay = DEFAULT_HIDE_DELAY;

    // Control bar visibility state.
    private boolean mIsControlBarShowing = false;

    // Handler for posting the control bar hiding and stats updates.
    private Handler mHandler = new Handler();

    // Runnable for hiding the call bar.
    private Runnable mHideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            // While the keypad is open the bar is not hidden, and this runnable does not
            // reschedule itself. The bar stays up until the next showControlBar call restarts the
            // timer.
            if (!isKeypadOpen()) {
                hideControlBar();
            }
        }
    };

    /**
     * Starts dragging the self view when it is touched.
     */
    View.OnTouchListener mDraggabbleTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // Stays false for every action except ACTION_DOWN, so other events are not consumed by
            // this listener.
            boolean mStartedDraggging = false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.invalidate();
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                    // The view itself is passed as local state. The touch is consumed only if the
                    // drag actually started.
                    mStartedDraggging = v.startDrag(null, shadowBuilder, v, 0);
                    break;
            }
            return mStartedDraggging;
        }
    };

    /**
     * Handler for dragging the self view.
     */
    View.OnDragListener mDragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_LOCATION:
                    // Quadrant comes from the drag point against half the drop target's size. For
                    // example, x = 600 on a 1080-wide view is the right half.
                    boolean topHalf = event.getY() < v.getHeight() / 2;
                    boolean leftHalf = event.getX() < v.getWidth() / 2;
                    SelfViewPosition position = SelfViewPosition.valueOf(topHalf, leftHalf);
                    // Only a change of quadrant repositions the view, so the preference is written
                    // once per crossing, not on every location event.
                    if (position != mSelfViewPosition) {
                        positionSelfView(position);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Re-lays out the view at its current position with animation once the drag
                    // finishes.
                    positionSelfView(null);
                    break;
            }
            return true;
        }
    };

    /**
     * Broadcast handler for call state / control events.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (JabberGuestCall.ACTION_INSTANCE_AVAILABLE.equals(action)) {
                processNewInstanceAvailable(intent);
            } else if (JabberGuestCall.ACTION_CALL_STATE_CHANGED.equals(action)) {
                processCallStateChanged(intent);
            } else if (JabberGuestCall.ACTION_CALL_CONTROL_EVENT.equals(action)) {
                processCallControlEvent(intent);
            }
        }
    };

    /**
     * Updates the content of the stats menu.
     */
    protected Runnable mUpdateStatistics = new Runnable() {
        private void setStatisticsText(int objectId, String value) {
            TextView view = (TextView) mStatisticsView.findViewById(objectId);
            view.setText(value);
        }

        @Override
        public void run() {
            JabberGuestCall instance = JabberGuestCall.getInstance();
            // Updates run only while the pane is visible and the call is connected. Once either
            // stops holding, the loop ends and showStatistics must start it again.
            if (mStatisticsView.getVisibility() == View.VISIBLE &&
                instance != null && instance.getState() == JabberGuestCall.State.GuestCallStateConnected) {
                JabberGuestCall.CallStatistics callStats = instance.getStatistics();

                // Audio receive statistics.
                setStatisticsText(R.id.jgsdk_audio_receive_codec_name, callStats.mAudioReceiveCodecName);
                setStatisticsText(R.id.jgsdk_audio_transmit_codec_name, callStats.mAudioTransmitCodecName);
                setStatisticsText(
                    R.id.jgsdk_audio_receive_payload_type,
                    Integer.toString(callStats.mAudioReceiveCodecPayloadType));
                setStatisticsText(
                    R.id.jgsdk_audio_transmit_payload_type,
                    Integer.toString(callStats.mAudioTransmitCodecPayloadType));

                // Video receive statistics.
                setStatisticsText(R.id.jgsdk_video_receive_codec_name, callStats.mVideoReceiveCodecName);
                setStatisticsText(R.id.jgsdk_video_transmit_codec_name, callStats.mVideoTransmitCodecName);
                setStatisticsText(
                    R.id.jgsdk_video_receive_payload_type,
                    Integer.toString(callStats.mVideoReceiveCodecPayloadType));
                setStatisticsText(
                    R.id.jgsdk_video_transmit_payload_type,
                    Integer.toString(callStats.mVideoTransmitCodecPayloadType));
                setStatisticsText(
                    R.id.jgsdk_video_receive_frame_rate,
                    Float.toString(callStats.mVideoReceiveFramesPerSecond));
                setStatisticsText(
                    R.id.jgsdk_video_receive_frame_size,
                    String.format("%d x %d",
                            callStats.mVideoReceiveFrameWidth,
                            callStats.mVideoReceiveFrameHeight));
                setStatisticsText(
                    R.id.jgsdk_video_transmit_frame_rate,
                    Float.toString(callStats.mVideoTransmitFramesPerSecond));
                setStatisticsText(
                    R.id.jgsdk_video_transmit_frame_size,
                    String.format("%d x %d",
                            callStats.mVideoTransmitFrameWidth,
                            callStats.mVideoTransmitFrameHeight));
                // Refreshes the statistics every 500 ms.
                mStatisticsView.postDelayed(this, 500);
            }
        }
    };

    // The call control bar.
    protected CallBarView mControlBarView;

    // The current position of the self view.
    private SelfViewPosition mSelfViewPosition = SelfViewPosition.bottomRight;

    // The minimized state of the self view.
    private boolean mSelfViewMinimized = false;

    // The statistics pane.
    private View mStatisticsView;

    // The self view menu item.
    private MenuItem mSelfViewMenuItem = null;

    // The shared preferences object
    private SharedPreferences mPreferences;

    /**
     * Shows the stats pane.
     */
    protected void showStatistics() {
        mStatisticsView.setVisibility(View.VISIBLE);
        // Posts the first update. The runnable then reschedules itself on the statistics view.
        mHandler.post(mUpdateStatistics);
    }

    public void setControlBarFadeDelay(int delay) {
        mControlBarFadeDelay = delay;
    }

    public int getControlBarFadeDelay() {
        return mControlBarFadeDelay;
    }

    public void hideControlBar() {
        // Drops any pending auto-hide so it cannot run again after an explicit hide.
        mHandler.removeCallbacks(mHideControlsRunnable);
        mIsControlBarShowing = false;
        mControlBarView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE rather than GONE keeps the bar's bounds, which adjustSelfViewMargins
                // reads, in the layout.
                mControlBarView.setVisibility(View.INVISIBLE);
            }
        });

        // Runs after the flag is cleared so the self view margins no longer reserve room for the
        // bar.
        positionSelfView(null);
    }

    public void showControlBar() {
        mHandler.removeCallbacks(mHideControlsRunnable);
        // The bar only fades out on its own while remote video is active. A delay of 0 or less
        // disables the auto-hide entirely.
        if (isRemoteVideoActive()) {
            // start UI fade out
            if (mControlBarFadeDelay > 0) {
                mHandler.postDelayed(mHideControlsRunnable, mControlBarFadeDelay);
            }
        }

        // If the bar is already showing, only the hide timer is restarted and no fade-in is
        // started.
        if (!mIsControlBarShowing) {
            mControlBarView.setVisibility(View.VISIBLE);
            mControlBarView.animate().alpha(1.0f).setListener(null);
        }

        // Must be set before positionSelfView so the margins account for the bar.
        mIsControlBarShowing = true;

        positionSelfView(null);
    }

    public boolean isKeypadOpen() {
        return mControlBarView.isKeypadOpen();
    }

    public boolean isRemoteVideoActive() {
        JabberGuestCall instance = JabberGuestCall.getInstance();
        // Remote video counts only while the call is connected.
        return (instance != null) &&
               (instance.getState() == JabberGuestCall.State.GuestCallStateConnected) &&
               (instance.isRemoteVideoActive());
    }

    /**
     * Fragment Lifecycle Methods
     */

    @Override
    public void onPause() {
        super.onPause();

        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver is registered only between onResume and onPause, so call broadcasts are
        // ignored while the fragment is not resumed.
        JabberGuestCall.registerReceiver(
                getActivity().getApplicationContext(),
                mBroadcastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // See if we have arguments.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }

        setHasOptionsMenu(true);
        // The layout root must be an InterceptingRelativeLayout because it is cast to one right
        // after inflation.
        View view = inflater.inflate(R.layout.jgsdk_call_fragment, null);

        // Initialize some member variables to point to various views.
        ((InterceptingRelativeLayout) view).setCallFragment(this);
        mSelfView = view.findViewById(R.id.jgsdk_self_view);
        mRemoteView = (RemoteView) view.findViewById(R.id.jgsdk_remote_view);
        mControlBarView = (CallBarView) view.findViewById(R.id.jgsdk_control_bar_view);
        mImageTagVideoMuted = (ImageView) view.findViewById(R.id.jgsdk_tag_mute_video);
        mImageTagAudioMuted = (ImageView) view.findViewById(R.id.jgsdk_tag_mute_audio);
        mStatisticsView = view.findViewById(R.id.jgsdk_stats_view);

        // Get the position of the self view and whether its minimized or maximized.
        mPreferences = inflater.getContext().getSharedPreferences(PREF_JGSDK_CALL_FRAGMENT, Context.MODE_PRIVATE);
        mSelfViewMinimized = mPreferences.getBoolean(PREF_SELF_VIEW_MINIMIZED, false);
        int position = mPreferences.getInt(PREF_SELF_VIEW_POSITION, SelfViewPosition.bottomRight.ordinal());
        // The stored value is an enum ordinal, so reordering or removing SelfViewPosition
        // constants changes which corner is restored.
        SelfViewPosition selfViewPosition = SelfViewPosition.values()[position];

        // Overrides the default 3000 ms before showControlBar below, so the first hide timer
        // already uses the argument.
        if (args.containsKey(ARG_CONTROL_BAR_FADE_DELAY)) {
            setControlBarFadeDelay(args.getInt(ARG_CONTROL_BAR_FADE_DELAY));
        }

        // Setup handlers for the self view.
        view.setOnDragListener(mDragListener);
        mSelfView.setOnTouchListener(mDraggabbleTouchListener);

        // Handle dismissing the stats pane.
        mStatisticsView.findViewById(R.id.jgsdk_dismiss_stats_btn).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStatisticsView.setVisibility(View.GONE);
                }
            });

        // Set the visibility of the mute tags based on current mute state.
        JabberGuestCall instance = JabberGuestCall.getInstance();
        mImageTagVideoMuted.setVisibility(
            ((instance != null && instance.isVideoMuted()) ? View.VISIBLE : View.INVISIBLE));
        mImageTagAudioMuted.setVisibility(
            (instance != null && instance.isAudioMuted()) ? View.VISIBLE : View.INVISIBLE);

        // This runs positionSelfView(null) with the default bottomRight position first. The next
        // line then places the view at the restored position without animation and saves it again.
        showControlBar();
        positionSelfView(selfViewPosition);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.jgsdk_call_fragment, menu);
        mSelfViewMenuItem = menu.findItem(R.id.jgsdk_item_show_self_view);
        mAudioRouteItem = menu.findItem(R.id.jgsdk_item_audio_output);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Show the self view and audio route menu items if the call is connected.
        JabberGuestCall instance = JabberGuestCall.getInstance();
        JabberGuestCall.State state = null;
        if (instance != null) {
            state = instance.getState();
        }
        // Both items are shown only while a call instance exists and is connected.
        mSelfViewMenuItem.setVisible(
            (instance != null && state == JabberGuestCall.State.GuestCallStateConnected));
        mAudioRouteItem.setVisible(
            (instance != null && state == JabberGuestCall.State.GuestCallStateConnected));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.jgsdk_item_show_self_view) {
            // Save the minimized state so it can be used when restarting activities.
            setSelfViewMinimized(mSelfView.getVisibility() == View.VISIBLE);
            positionSelfView(null);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Called whenever a new instance of the call object is available.
     *
     * @param intent: The intent object that triggered the call.
     */
    private void processNewInstanceAvailable(final Intent intent) {
    }

    /**
     * Called whenever the call state changes.
     *
     * @param intent: The intent object that triggered the call.
     */
    private void processCallStateChanged(final Intent intent) {
        Activity activity = getActivity();
        if (activity != null) {
            // Forces onPrepareOptionsMenu to run again so the menu items follow the new call
            // state.
            activity.invalidateOptionsMenu();
        }
        showControlBar();
    }

    /**
     * Saves the minimized state of the self view.
     *
     * @param minimized
     */
    private void setSelfViewMinimized(boolean minimized) {
        mSelfViewMinimized = minimized;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(PREF_SELF_VIEW_MINIMIZED, minimized);
        // commit writes synchronously, so the state is on disk before the next activity restart.
        editor.commit();
    }

    /**
     * Called whenever a call controls state changes.
     *
     * @param intent: The intent object that triggered the call.
     */
    private void processCallControlEvent(final Intent intent) {
        Bundle bundle = intent.getExtras();
        JabberGuestCall.CallControlEvent event =
            (JabberGuestCall.CallControlEvent)intent.getSerializableExtra(JabberGuestCall.ARG_CALL_CONTROL_EVENT_VALUE);
        // Any control event shows the bar and restarts its hide timer.
        showControlBar();
        switch (event) {
            case audioMuted:
                mImageTagAudioMuted.setVisibility(View.VISIBLE);
                break;
            case audioUnmuted:
                mImageTagAudioMuted.setVisibility(View.INVISIBLE);
                break;
            case videoMuted:
                mImageTagVideoMuted.setVisibility(View.VISIBLE);
                break;
            case videoUnmuted:
                mImageTagVideoMuted.setVisibility(View.INVISIBLE);
                break;
            case audioRouteUpdated:
                if (bundle != null) {
                    JabberGuestCall.AudioRouteType selectedAudioRoute = (JabberGuestCall.AudioRouteType)
                        bundle.getSerializable(JabberGuestCall.ARG_AUDIO_ROUTE_UPDATE_LABEL);
                    if (selectedAudioRoute != null) {
                        setAudioRoute(selectedAudioRoute);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves the position of the self view.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("mSelfViewPosition", mSelfViewPosition.name());
    }

    /**
     * Positions the self view margins based on the current self view position and the visibility
     * of the call bar.
     *
     * @param params: Layout params to adjust.
     */
    private void adjustSelfViewMargins(RelativeLayout.LayoutParams params, boolean animate) {
        final boolean alignTop =
            (mSelfViewPosition == SelfViewPosition.topLeft
             ||
             mSelfViewPosition == SelfViewPosition.topRight);

        // Standard margin
        final Rect margins = new Rect();
        // Margin values are raw pixels, because setMargins takes pixels.
        margins.bottom = 8;
        margins.left = 8;
        margins.right = 8;
        margins.top = 8;

        // If the action bar is visible, adjust positioning for it.
        Activity activity = getActivity();
        if (activity != null && activity.getActionBar() != null && activity.getActionBar().isShowing()) {
                // Pushes the self view below a visible action bar.
                margins.top += activity.getActionBar().getHeight();
        }

        // If the control bar is showing, and is in the horizontal path of the self view, add margin
        // for it so it doesn't overlap the self view.
        if (mIsControlBarShowing) {
            // Check if the self view will touch the bottom bar
            View parent = (View) mControlBarView.getParent();
            // Example: parent 1080 wide, bar right edge at 800, giving 280 px on the right. A self
            // view 320 wide does not fit, so it conflicts with the bar.
            int spaceOnRight = parent.getWidth() - mControlBarView.getRight();
            boolean conflict = !(mSelfView.getWidth() <= spaceOnRight);
            if (conflict) {
                // Lifts the bottom margin by the bar's height from the parent bottom. With parent
                // height 1920 and bar top 1700, 8 becomes 228.
                margins.bottom += parent.getHeight() - mControlBarView.getTop();
            }
        }

        // The non-animated path applies the margins directly to the params the caller is about to
        // set.
        if (!animate) {
            // Set the margins on the layout.
            params.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        } else {
            // Figure out the y-delta to shift the self view to the correct position (up or down)
            float yDelta = 0L;
            // Top-aligned views move by the change in top margin, so a larger top margin gives a
            // positive (downward) delta.
            if (alignTop && margins.top != params.topMargin) {
                yDelta = margins.top - params.topMargin;
            }
            else if (!alignTop && margins.bottom != params.bottomMargin) {
                // Bottom-aligned views move the opposite way. Going from bottom margin 8 to 228
                // gives 8 - 228 = -220, which moves the view up.
                yDelta = params.bottomMargin - margins.bottom;
            }

            mSelfView.animate().cancel();
            // If the animation is valid, animate the self view vertically.
            if (yDelta != 0L) {
                // Reset the translate back to 0
                mSelfView.setTranslationY(0L);
                // Start the animation
                mSelfView.animate().translationY(yDelta).setDuration(250).setInterpolator(
                        // Use an acceleration interpolator when moving up and a
                        // deceleration interpolator when moving down.
                        (yDelta < 0 ? new AccelerateInterpolator() : new DecelerateInterpolator()))
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                RelativeLayout.LayoutParams localParams =
                                    (RelativeLayout.LayoutParams) mSelfView.getLayoutParams();
                                // Update the layout params with the new self view positioning.
                                localParams.setMargins(
                                    margins.left, margins.top, margins.right, margins.bottom);
                                // Margins are committed and the translation is zeroed in the same
                                // callback, so the view lands where the translation left it.
                                mSelfView.setLayoutParams(localParams);
                                mSelfView.setTranslationY(0L);
                            }
                        });
            }
        }
    }

    /**
     * Positions the self view. A position of null forces a re-layout with the same position.
     *
     * @param position: The position for the self view.
     */
    private void positionSelfView(SelfViewPosition position) {
        if (position != null) {
            mSelfViewPosition = position;

            // Save the position so it can be used when restarting activities.
            SharedPreferences.Editor editor = mPreferences.edit();
            // Persists the ordinal, so the declaration order of SelfViewPosition is part of the
            // saved preference format.
            editor.putInt(PREF_SELF_VIEW_POSITION, mSelfViewPosition.ordinal());
            editor.commit();
        }

        // Set the visibility of the self view according to the minimized state.
        mSelfView.setVisibility(
            (mSelfViewMinimized ? View.GONE : View.VISIBLE));

        // Show the correct icon for the minimized state.
        if (mSelfViewMenuItem != null) {
            mSelfViewMenuItem.setIcon(
                (mSelfViewMinimized ?
                R.drawable.jgsdk_ic_menu_toggle_selfview_selected
                :
                R.drawable.jgsdk_ic_menu_toggle_selfview_default));
        }

        // Update the self view positioning rules
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSelfView.getLayoutParams();
        // Clear all four parent-alignment rules first, or a rule left over from the previous
        // quadrant would pin the view to two opposite edges. Passing 0 removes a rule.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        // Switches the rule on for the chosen vertical and horizontal edge.
        params.addRule(mSelfViewPosition.verticalAlign, RelativeLayout.TRUE);
        params.addRule(mSelfViewPosition.horizontalAlign, RelativeLayout.TRUE);

        // An explicit position jumps straight to its new margins. A null position (a re-layout
        // after the bar shows or hides) animates the vertical shift instead.
        adjustSelfViewMargins(params, (position == null));

        // In the animated path these params still carry the old margins, so the view starts from
        // where it was. The new margins are written only when the animation ends.
        mSelfView.setLayoutParams(params);
        positionMuteBadges();
    }

    /**
     * Repositions the mute badges to the side opposite the self view.
     */
    private void positionMuteBadges() {
        // The badges go to the side opposite the self view: a right-aligned self view puts them on
        // the left.
        final boolean alignLeft = (mSelfViewPosition.horizontalAlign == RelativeLayout.ALIGN_PARENT_RIGHT);

        // Set the proper positions and backgrounds for the mute badges.
        final View [] muteBadges = new View[]{ mImageTagAudioMuted, mImageTagVideoMuted };
        for (View muteBadge : muteBadges) {
            final RelativeLayout.LayoutParams badgeParams = (RelativeLayout.LayoutParams) muteBadge.getLayoutParams();
            // A value of 0 removes the rule, so exactly one of left/right alignment is active for
            // each badge.
            badgeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, (alignLeft ? 1 : 0));
            badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, (alignLeft ? 0 : 1));
            muteBadge.setLayoutParams(badgeParams);
            if (alignLeft) {
                muteBadge.setBackgroundResource(R.drawable.jgsdk_bkgd_docklet_left);
            } else {
                muteBadge.setBackgroundResource(R.drawable.jgsdk_bkgd_docklet_right);
            }
        }
    }

    /**
     * Shows the control bar when a view other than the self view is touched.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches on the self view are left to the drag listener. Returning false lets the event
        // keep propagating.
        if (view != mSelfView) {
            showControlBar();
        }
        return false;
    }

    /**
     * Layout that watches touch events to show the control bar and the stats pane.
     */
    public static class InterceptingRelativeLayout extends RelativeLayout {

        private CallFragment mCallFragment;

        int mPointerDownCount = 0;

        /**
         * Detects the statistics gesture. With one finger held down, a second finger must come
         * down five times.
         */
        boolean showStatisticsSequence(MotionEvent event) {
            boolean returnValue = false;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A new first finger starts a new gesture and resets the count.
                mPointerDownCount = 0;
            } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN &&
                       event.getActionIndex() == 1) {
                mPointerDownCount++;
                // True only on the fifth tap, so further taps in the same gesture do not reopen
                // the pane.
                returnValue = (mPointerDownCount == 5);
            }
            return returnValue;
        }

        void setCallFragment(CallFragment fragment) {
            mCallFragment = fragment;
        }

        public InterceptingRelativeLayout(Context context) {
            super(context);
        }

        public InterceptingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public InterceptingRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (mCallFragment != null) {
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mCallFragment.showControlBar();
                } else if (showStatisticsSequence(ev)) {
                    mCallFragment.showStatistics();
                }
            }
            // Returning true keeps the layout receiving the rest of a gesture that no child
            // consumed.
            return true;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Sees every event headed for the children. Returning false leaves them with the
            // children.
            onTouchEvent(ev);
            return false;
        }
    }
}
