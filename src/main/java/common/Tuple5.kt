/*
 * Groups five values of separate types; any slot left out stays null.
 */
package common

class Tuple5<A, B, C, D, E>(val first: A? = null, val second: B? = null, val third: C? = null, val fourth: D? = null,
                            val fifth: E? = null)
