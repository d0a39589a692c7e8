package com.solraria.kaas.logging;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Logging Interface
 */

@Keep
@SuppressWarnings("PMD.MethodNamingConventions")
public interface Logger {

	/**
	 * Logs a verbose message with optional format args.
	 */
	void v(@NonNull String tag, @NonNull String msg, Object... args);


	/**
	 * Logs a verbose throwable and a message with optional format args.
	 */
	void v(@NonNull String tag, Throwable t, @NonNull String msg, Object... args);

	/**
	 * Logs a verbose throwable.
	 */
	void v(@NonNull String tag, Throwable t);

	/**
	 * Logs a debug message with optional format args.
	 */
	void d(@NonNull String tag, @NonNull String msg, Object... args);

	/**
	 * Logs a debug throwable and a message with optional format args.
	 */
	void d(@NonNull String tag, Throwable t, @NonNull String msg, Object... args);

	/**
	 * Logs a debug throwable.
	 */
	void d(@NonNull String tag, Throwable t);

	/**
	 * Logs an info message with optional format args.
	 */
	void i(@NonNull String tag, @NonNull String msg, Object... args);

	/**
	 * Logs an info throwable and a message with optional format args.
	 */
	void i(@NonNull String tag, Throwable t, @NonNull String msg, Object... args);

	/**
	 * Logs an info throwable.
	 */
	void i(@NonNull String tag, Throwable t);

	/**
	 * Logs a warning message with optional format args.
	 */
	void w(@NonNull String tag, @NonNull String msg, Object... args);

	/**
	 * Logs a warning throwable and a message with optional format args.
	 */
	void w(@NonNull String tag, Throwable t, @NonNull String msg, Object... args);

	/**
	 * Logs a warning throwable.
	 */
	void w(@NonNull String tag, Throwable t);

	/**
	 * Logs an error message with optional format args.
	 */
	void e(@NonNull String tag, @NonNull String msg, Object... args);

	/**
	 * Logs an error throwable and a message with optional format args.
	 */
	void e(@NonNull String tag, Throwable t, @NonNull String msg, Object... args);

	/**
	 * Logs an error throwable.
	 */
	void e(@NonNull String tag, Throwable t);

	/**
	 * Logs an assert message with optional format args.
	 */
	void wtf(@NonNull String tag, @NonNull String msg, Object... args);

	/**
	 * Logs an assert throwable and a message with optional format args.
	 */
	void wtf(@NonNull String tag, Throwable t, @NonNull String msg, Object... args);

	/**
	 * Logs an assert throwable.
	 */
	void wtf(@NonNull String tag, Throwable t);

}
