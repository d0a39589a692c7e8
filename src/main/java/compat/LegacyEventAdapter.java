package compat;

/**
 * Same class as {@link S9.b_2}.
 */
@Deprecated
public class LegacyEventAdapter extends S9.b_2 {}
