package com.rentazo.picoyplacaquilla;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
