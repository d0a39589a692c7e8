package app.ids.view;

public final class ViewIds
{
	/**
	 * View resource id.
	 */
	public static final int resourceId;

	static
	{
		// Set in a static block, so this is not a compile-time constant and other classes do not
		// inline it.
		resourceId = 2131363264;
	}
}
