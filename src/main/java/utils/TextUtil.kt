package utils

object TextUtil {

    /** True when the text has at least one character; null counts as empty. */
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
