package com.welnolin.idcheckio.sdk.bean

// Enum that contains all available languages of SDK
enum class Language {
    /**
     * name() and valueOf use these lowercase names exactly, so renaming one changes matching.
     */
    fr,
    en,
    pl,
    es,
    ro,
    cs,
    pt,
    de,
    it,
    nl,
    ar,
    uk,
    sk,
    hu,
    sq,
    sr,
}
