package com.welnolin.idcheckio.sdk.bean

// Enum that contains all possible frameworks of SDK's implementation
enum class Framework {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    NATIF,
    FLUTTER,
    REACT_NATIVE,
    CORDOVA,
    XAMARIN
}
