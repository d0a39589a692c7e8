/*
 * Keeps an Android Resources instance in a private field; the class declares no other members.
 */
package app.resources

import android.content.res.Resources

public class ResourceHolder(private val resources: Resources)
