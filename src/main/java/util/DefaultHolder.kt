/*
 * Declares DefaultHolder, a singleton object with no members.
 */
package util

object DefaultHolder
