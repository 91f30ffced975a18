package com.cisco.callcisco;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
