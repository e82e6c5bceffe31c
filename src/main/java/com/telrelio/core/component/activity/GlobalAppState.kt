package com.telrelio.core.component.activity

/**
 * Whether the app has a started activity (FOREGROUND) or none (BACKGROUND).
 */
enum class GlobalAppState {
    FOREGROUND,
    BACKGROUND
}
