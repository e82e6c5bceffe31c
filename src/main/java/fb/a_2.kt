package fb

/**
 * The short name under which some files call the IO scheduler (fb.a_2.b()).
 */
typealias a_2 = schedulers.IoScheduler
