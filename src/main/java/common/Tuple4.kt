/*
 * Groups four values of separate types; any slot left out stays null.
 */
package common

class Tuple4<A, B, C, D>(val first: A? = null, val second: B? = null, val third: C? = null, val fourth: D? = null)
