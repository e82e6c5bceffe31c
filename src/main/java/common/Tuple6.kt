/*
 * Groups six values of separate types; any slot left out stays null.
 */
package common

class Tuple6<A, B, C, D, E, F>(val first: A? = null, val second: B? = null, val third: C? = null, val fourth: D? = null,
                               val fifth: E? = null, val sixth: F? = null)
