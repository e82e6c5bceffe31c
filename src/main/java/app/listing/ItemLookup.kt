package app.listing

/**
 * 按位置查找 item 的接口
 *
 */
interface ItemLookup {

  /**
   * 是否可用
   */
  fun isAvailable(position: Int): Boolean

  /**
   * 根据位置获取item
   */
  fun getItem(position: Int): Any?

  /**
   * 根据item获取位置
   */
  fun indexOf(item: Any?): Int?

}
