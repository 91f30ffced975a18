/*
 * Inflates the keypad layout and routes each of its twelve dial buttons to onClick, which shows
 * the button's tag in the digits TextView and sends it as DTMF through the current JabberGuestCall
 * instance. Every constructor runs doLayout, so the listeners, mText and mPaint are set before any
 * click arrives. The shown digits are cut from the left so that only the most recent ones fit the
 * view's width.
 */
package com.cisco.jabber.guest;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class KeypadView extends FrameLayout implements View.OnClickListener {

    private TextView mText;
    private Paint mPaint;

    public KeypadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        doLayout();
    }


    public KeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        doLayout();
    }


    public KeypadView(Context context) {
        super(context);
        doLayout();
    }

    /**
     * Inflating must come first, since the button and digits views looked up next only exist after
     * it.
     */
    protected void doLayout() {
        inflate(getContext(), R.layout.jgsdk_keypad, this);
        addButtonClickListeners();

        mText = (TextView)this.findViewById(R.id.jgsdk_digits_entered);
        mPaint = new Paint();
        mPaint.setTextSize(mText.getTextSize());
    }

    private void addButtonClickListeners() {
        final int[] buttonIDs = new int[] {
            R.id.jgsdk_dial0,
            R.id.jgsdk_dial1,
            R.id.jgsdk_dial2,
            R.id.jgsdk_dial3,
            R.id.jgsdk_dial4,
            R.id.jgsdk_dial5,
            R.id.jgsdk_dial6,
            R.id.jgsdk_dial7,
            R.id.jgsdk_dial8,
            R.id.jgsdk_dial9,
            R.id.jgsdk_dial_hash,
            R.id.jgsdk_dial_star
        };

        for (int buttonID : buttonIDs) {
            View v = this.findViewById(buttonID);
            v.setOnClickListener(this);
            v.setSoundEffectsEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Each button's tag holds the character it sends, so a button without a tag gives null and
        // is ignored below.
        String keyPressed = (String)view.getTag();

        JabberGuestCall call = JabberGuestCall.getInstance();
        // Without a current call, the digit is neither shown nor sent.
        if (call != null && keyPressed != null) {
            displayDigits(keyPressed);
            call.sendDigits(keyPressed);
        }
    }

    private void displayDigits(String digit) {
        CharSequence digits = mText.getText() + digit;

        int length = digits.length();
        int width = mText.getMeasuredWidth() -
            (mText.getPaddingLeft() + mText.getPaddingRight());

        // Keep only the trailing characters that fit in the available width
        int start = 0;
        // With measureForwards false, breakText counts characters back from the end that fit the
        // width; for 10 digits where only 8 fit, subSequence(2, 10) keeps the last 8.
        int charactersFit = mPaint.breakText(digits, start, length, false, width, null);

        mText.setText(digits.subSequence(length - charactersFit, length));
    }

    public void clearDisplayedDigits() {
        // Guard against a missing digits view
        if (mText != null) {
            mText.setText("");
        }
    }

    /**
     * Sets the visibility of the digits TextView
     *
     * @param visibility of View
     */
    public void setDigitsTextViewVisibility(int visibility) {
        mText.setVisibility(visibility);
    }
}
