package app.listing

import android.graphics.Rect

/**
 * A decoration that pins a header: the adapter position of the pinned row and where it is drawn.
 */
interface StickyDecorationProvider {

  /**
   * 悬浮头对应的位置，没有时为 RecyclerView.NO_POSITION
   */
  fun getStickyPosition(): Int

  /**
   * 悬浮头的显示区域
   */
  fun getStickyBounds(): Rect?
}
