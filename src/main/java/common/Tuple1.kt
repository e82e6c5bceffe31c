/*
 * Holds one read-only value, and is covariant, so Tuple1<String> fits Tuple1<Any>.
 */
package common

class Tuple1<out T>(val value: T)
