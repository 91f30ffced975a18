// Stand-in for com.dft.cisco.vaf.framework.VAFCiscoLife from the private VAF update-check library,
// which no registry serves. Only the environment MainActivity uses.
package com.dft.cisco.vaf.framework;

public enum VAFCiscoLife {
	PROD
}
