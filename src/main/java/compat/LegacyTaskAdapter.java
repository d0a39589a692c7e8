package compat;

/**
 * Same class as {@link T9.a_2}.
 */
@Deprecated
public class LegacyTaskAdapter extends T9.a_2 {}
