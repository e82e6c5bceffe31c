package za

/**
 * The short name under which some files call the main-thread scheduler (za.a_2.a()).
 */
typealias a_2 = mainthread.MainThreadScheduler
