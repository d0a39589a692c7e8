/*
 * Sends every Logger call to Android's logcat through android.util.Log at the matching level. The
 * message variants build their text with String.format(msg, args) before logging, so msg must be a
 * valid format string for the given args. The throwable variants hand the throwable to Log, which
 * appends its stack trace. The class holds no instance state, so one instance can serve all
 * callers.
 */
package com.solraria.kaas.logging;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * A {@link Logger} that logs to Android's <code>logcat</code>
 */
@Keep
@SuppressWarnings("PMD.MethodNamingConventions")
public class LogcatLogger implements Logger {

	/**
	 * Used as the message for d, e, i and v when only a throwable is given, because Log has no
	 * (tag, Throwable) overload at those levels.
	 */
	private static final String EMPTY_MSG = "";

	@Override
	public void d(@NonNull String tag, @NonNull String msg, Object... args) {
		// Even with no args, msg still goes through String.format, so a lone "50%" throws while
		// "50%%" logs 50%.
		Log.d(tag, String.format(msg, args));
	}

	@Override
	public void e(@NonNull String tag, @NonNull String msg, Object... args) {
		Log.e(tag, String.format(msg, args));
	}

	@Override
	public void i(@NonNull String tag, @NonNull String msg, Object... args) {
		Log.i(tag, String.format(msg, args));
	}

	@Override
	public void v(@NonNull String tag, @NonNull String msg, Object... args) {
		Log.v(tag, String.format(msg, args));
	}

	@Override
	public void w(@NonNull String tag, @NonNull String msg, Object... args) {
		Log.w(tag, String.format(msg, args));
	}

	@Override
	public void wtf(@NonNull String tag, @NonNull String msg, Object... args) {
		Log.wtf(tag, String.format(msg, args));
	}

	@Override
	public void d(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
		Log.d(tag, String.format(msg, args), t);
	}

	@Override
	public void e(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
		Log.e(tag, String.format(msg, args), t);
	}

	@Override
	public void i(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
		Log.i(tag, String.format(msg, args), t);
	}

	@Override
	public void v(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
		Log.v(tag, String.format(msg, args), t);
	}

	@Override
	public void w(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
		Log.w(tag, String.format(msg, args), t);
	}

	@Override
	public void wtf(@NonNull String tag, Throwable t, @NonNull String msg, Object... args) {
		Log.wtf(tag, String.format(msg, args), t);
	}

	@Override
	public void d(@NonNull String tag, Throwable t) {
		Log.d(tag, EMPTY_MSG, t);
	}

	@Override
	public void e(@NonNull String tag, Throwable t) {
		Log.e(tag, EMPTY_MSG, t);
	}

	@Override
	public void i(@NonNull String tag, Throwable t) {
		Log.i(tag, EMPTY_MSG, t);
	}

	@Override
	public void v(@NonNull String tag, Throwable t) {
		Log.v(tag, EMPTY_MSG, t);
	}

	/**
	 * Log.w and Log.wtf do have a (tag, Throwable) form, so no placeholder message is passed here.
	 */
	@Override
	public void w(@NonNull String tag, Throwable t) {
		Log.w(tag, t);
	}

	@Override
	public void wtf(@NonNull String tag, Throwable t) {
		Log.wtf(tag, t);
	}
}
