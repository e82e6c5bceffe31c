/*
 * Keeps one nullable value and returns it cast to FilterViewCallback or V; clear sets it back to
 * null.
 */
package app.holder

import app.filter.FilterViewCallback

class Holder<K, V> {
  private var value: K? = null;

  fun setValue(value: K?) {
    this.value = value
  }

  fun getAsActivity(): FilterViewCallback? {
    // as? yields null instead of throwing when the value is no FilterViewCallback.
    return this.value as? FilterViewCallback
  }

  fun getValue(): V? {
    return this.value as? V
  }

  fun clear() {
    this.value = null
  }
}
