/*
 * Builds a vertical bar in code: a hidden keypad on top, then a row of four buttons inflated from
 * one layout. Every click goes to onClick, which looks up the current call each time and toggles
 * audio or video mute, shows or hides the keypad, or ends the call. A button's selected state
 * mirrors what is on: it is read from the call when the bar is built and set from the toggled
 * value after each click.
 */
package com.cisco.jabber.guest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The call's control bar: mute audio, stop video, open the keypad (shown above the buttons) and
 * end the call. A selected button shows its state is on.
 */
public class CallBarView extends LinearLayout implements View.OnClickListener {

    private final KeypadView mKeypad;
    private final LinearLayout mButtons;
    private final View mMute;
    private final View mStop;
    private final View mKeypadButton;

    public CallBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mKeypad = new KeypadView(context);
        // Starts hidden, and only the keypad button toggles it.
        mKeypad.setVisibility(GONE);
        addView(mKeypad);
        mButtons = new LinearLayout(context);
        addView(mButtons);
        mMute = addButton(R.string.jgsdk_control_bar_mute, R.drawable.jgsdk_ic_ccb_mute);
        mStop = addButton(R.string.jgsdk_control_bar_stop, R.drawable.jgsdk_ic_ccb_stop);
        mKeypadButton = addButton(R.string.jgsdk_control_bar_keypad, R.drawable.jgsdk_ic_ccb_keypad);
        // The end button is kept in no field; onClick takes any button that is none of the other
        // three as end.
        addButton(R.string.jgsdk_control_bar_end, R.drawable.jgsdk_ic_ccb_end);

        // A bar made again during a call shows the call's present state.
        JabberGuestCall call = JabberGuestCall.getInstance();
        // With no call, both buttons start unselected.
        mMute.setSelected(call != null && call.isAudioMuted());
        mStop.setSelected(call != null && call.isVideoMuted());
    }

    private View addButton(int label, int icon) {
        // The row is passed as parent only for layout params and is not attached here; addView
        // below adds the button.
        Button button = (Button) LayoutInflater.from(getContext()).inflate(R.layout.jgsdk_call_control_button, mButtons, false);
        button.setText(label);
        button.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        button.setOnClickListener(this);
        mButtons.addView(button);
        return button;
    }

    public boolean isKeypadOpen() {
        return mKeypad.getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View button) {
        JabberGuestCall call = JabberGuestCall.getInstance();
        // With no current call a click changes nothing, not even the button states.
        if (call == null) {
            return;
        }
        if (button == mMute) {
            // Set from the toggled value: the call may report the new state only later.
            boolean wasMuted = call.isAudioMuted();
            if (wasMuted) {
                call.unmuteAudio();
            } else {
                call.muteAudio();
            }
            button.setSelected(!wasMuted);
        } else if (button == mStop) {
            boolean wasMuted = call.isVideoMuted();
            if (wasMuted) {
                call.unmuteVideo();
            } else {
                call.muteVideo();
            }
            button.setSelected(!wasMuted);
        } else if (button == mKeypadButton) {
            // Visibility is flipped first, so isKeypadOpen on the next line reads the new state.
            mKeypad.setVisibility(isKeypadOpen() ? GONE : VISIBLE);
            button.setSelected(isKeypadOpen());
        } else {
            call.end();
        }
    }
}
