/*
 * A texture-backed view for shared data: each constructor hands the same layout to the base class,
 * and each new call instance receives this view's texture view as its data target.
 */
package com.cisco.jabber.guest;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

/**
 * DataView is a custom view for displaying shared data.
 */
public class DataView extends BaseTextureViewLayout {
    private final static int LAYOUT = R.layout.jgsdk_data_view;

    public DataView(Context context) {
        super(context, LAYOUT);
    }

    public DataView(Context context, AttributeSet attrs) {
        super(context, attrs, LAYOUT);
    }

    public DataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, LAYOUT);
    }

    @Override
    protected void processNewInstanceAvailable(final Intent intent) {
        super.processNewInstanceAvailable(intent);
        // Runs after the base handling, so the texture view is re-attached for every new call
        // instance.
        getJabberGuestCallFromReference().setDataTextureView(getContext(), getTextureView());
    }
}
