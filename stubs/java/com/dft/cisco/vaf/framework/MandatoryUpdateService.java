// Stand-in for com.dft.cisco.vaf.framework.MandatoryUpdateService from the private VAF update-check
// library, which no registry serves. It has only what MainActivity calls. Its update server cannot
// be had, so check() decides nothing and never reports the check completed.
package com.dft.cisco.vaf.framework;

import android.content.Context;

public class MandatoryUpdateService {

	public interface OnMandatoryUpdateCompletedListener {
		void onMandatoryUpdateCompleted();
	}

	private MandatoryUpdateService() {
	}

	public static MandatoryUpdateService getInstance(Context context, OnMandatoryUpdateCompletedListener listener) {
		return new MandatoryUpdateService();
	}

	public void check(VAFCiscoLife life) {
	}
}
