package startup

/**
 * The screen that holds the main tabs; each tab keeps a reference to it.
 */
interface MainTabHost
