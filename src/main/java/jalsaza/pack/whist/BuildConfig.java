package jalsaza.pack.whist;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
