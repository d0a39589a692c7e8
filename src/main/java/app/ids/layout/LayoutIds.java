/*
 * Holds one layout resource id as a constant, assigned once when the class initializes.
 */
package app.ids.layout;

public final class LayoutIds
{
	/**
	 * Layout resource id.
	 */
	public static final int resourceId;

	static
	{
		resourceId = 2131558444;
	}
}
