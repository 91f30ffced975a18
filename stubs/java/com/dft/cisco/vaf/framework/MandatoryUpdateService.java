// Stand-in for com.dft.cisco.vaf.framework.MandatoryUpdateService from the private VAF update-check
// library, which no registry serves. It has only what MainActivity calls; check() does no network
// work and reports completion at once.
package com.dft.cisco.vaf.framework;

import android.content.Context;

public class MandatoryUpdateService {

	public interface OnMandatoryUpdateCompletedListener {
		void onMandatoryUpdateCompleted();
	}

	private final OnMandatoryUpdateCompletedListener listener;

	private MandatoryUpdateService(OnMandatoryUpdateCompletedListener listener) {
		this.listener = listener;
	}

	public static MandatoryUpdateService getInstance(Context context, OnMandatoryUpdateCompletedListener listener) {
		return new MandatoryUpdateService(listener);
	}

	/**
	 * Calls the listener back straight away.
	 */
	public void check(VAFCiscoLife life) {
		listener.onMandatoryUpdateCompleted();
	}
}
