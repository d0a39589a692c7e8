package app.threading2;

/**
 * Holds a value that can only be read on the thread that created it.
 */
class ThreadBoundValue<T>
{
	private final T      value;
	private final Thread owner;

	ThreadBoundValue(T value)
	{
		this.value = value;
		// Captures the creating thread; getValue succeeds only on that thread.
		this.owner = Thread.currentThread();
	}

	public T getValue()
	{
		// Any other thread throws here instead of getting the value.
		if (!hasValue())
			throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
		else
			return value;
	}

	public boolean hasValue()
	{
		return owner == Thread.currentThread();
	}
}
