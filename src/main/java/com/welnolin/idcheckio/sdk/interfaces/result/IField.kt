package com.welnolin.idcheckio.sdk.interfaces.result

/** A field of an extracted document; each document kind lists its fields as an enum. */
interface IField
