package app.deeplink

import deeplink.DeepLinkRequest

val ixroTroFactory: (String) -> (String) -> DeepLinkRequest = IxroTroFactory

/**
 * This is a method reference because TimeIxroTroFactory is not a function type.
 */
val timeIxroTroFactory: (Long, Long) -> (String) -> DeepLinkRequest = TimeIxroTroFactory::create
