/*
 * Lets the user choose and order the books shown for one match and index type. At start,
 * restoreCheckedState may reorder books from the IndexEditSpManager cache, and it records each
 * book's launch index in bookPositions. rebuildItems then wraps books in IndexEditPresenter rows
 * held in itemPresenters, which the adapter displays. Taps run toggleCheck, which reorders books
 * and rebuilds the rows, while drags swap rows in itemPresenters through onMove. On submit, the
 * checked books are saved in row order and an event is posted. restoreCheckedState must run before
 * the first rebuildItems, since it may replace books.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.common

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.NewMatchIndexBook
import com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders.IndexEditPresenter
import com.telrelio.modules.match.business.matchcommon.detail.sp.IndexEditSpManager
import kotlinx.android.synthetic.main.index_edit_fragment_layout.*
import java.util.Collections

/**
 * 公司切换排序页面
 * @param1 比赛id
 * @param2 指数类型
 * @param3 公司列表
 */
class IndexEditFragment : BaseFragment(), ItemMoveListener {

    /**
     * Rows handed to the adapter; rebuilt from books after every check change, so they follow
     * books order until a drag swaps them.
     */
    val itemPresenters = ArrayList<IndexEditPresenter>()
    /**
     * Index of each book_id in the launch order, read when a book is unchecked; a repeated book_id
     * keeps its last index.
     */
    val bookPositions = HashMap<String, Int>()

    @BindIntentParam(key = "matchId")
    var matchId: String? = null
        private set

    @BindIntentParam(key = "indexType")
    private var indexType: String? = null

    /**
     * Replaced by restoreCheckedState when a cache exists, and reordered in place by toggleCheck.
     */
    @BindIntentParam(key = "list")
    var books: ArrayList<NewMatchIndexBook>? = null

    override fun getLayoutId(): Int = R.layout.index_edit_fragment_layout

    private val adapter = CommonSelfRefreshAdapter()

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        chatContentRecycle.adapter = adapter
        chatContentRecycle.layoutManager = LinearLayoutManager(context)

        // Restore checked state from cache
        restoreCheckedState()

        // Rebuild items after state changed
        rebuildItems()
        adapter.setDataList(itemPresenters)

        // IndexEditTouchHelper is given this fragment as its ItemMoveListener.
        val helper = ItemTouchHelper(IndexEditTouchHelper(this))
        helper.attachToRecyclerView(chatContentRecycle)

        // saveAndFinish only saves and posts; closing the activity is done here.
        submit_btn.setIntervalClickListener {
            saveAndFinish()
            activity?.finish()
        }
        check_all.setIntervalClickListener {
            setAllChecked()
        }
        no_check_all.setIntervalClickListener {
            setAllChecked(false)
        }
        close_img.setIntervalClickListener {
            activity?.finish()
        }
        bg_item.setIntervalClickListener {
            activity?.finish()
        }
        // Shows the count for the restored or launch-time check states.
        updateCheckCount()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).keyboardEnable(true).init()
    }

    /**
     * Only the rows are swapped, not books, so saveAndFinish stores the dragged order.
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        Collections.swap(itemPresenters, fromPosition, toPosition)
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * position indexes the rows as shown. Checking moves the book to the top, so the latest checked book
     * leads. Unchecking returns it to its recorded index, pushed past any checked books in the
     * way. An out-of-range position only refreshes the count.
     */
    private fun toggleCheck(position: Int) {
        var found = false
        if (position < (books?.size ?: 0)) {
            val book = itemPresenters[position].getItemData()
            if (book != null) {
                book.isCheck = !book.isCheck
                if (book.isCheck) {
                    // remove finds the same object, since every row is built from an entry of
                    // books.
                    books?.remove(book)
                    books?.add(0, book)
                    rebuildItems()
                    adapter.setDataList(itemPresenters)
                } else {
                    try {
                        // An unchecked book goes back to its original position, behind the checked ones
                        val originIndex = bookPositions[book.book_id]
                        if (originIndex != null) {
                            found = true
                            books?.remove(book)
                            var insertPosition = originIndex
                            // Walks forward past checked books. Example: launch order A,B,C,D with
                            // C then A checked gives A,C,B,D; unchecking A leaves C,B,D, starts at
                            // its recorded index 0, skips the checked C and inserts at 1, giving
                            // C,A,B,D.
                            while (true) {
                                if (insertPosition >= (books?.size ?: 0) || books?.get(insertPosition) == null || !books?.get(insertPosition)!!.isCheck) {
                                    break
                                }
                                insertPosition++
                            }
                            books?.add(insertPosition, book)
                            rebuildItems()
                            adapter.setDataList(itemPresenters)
                        }
                        // With no recorded index the book stays in place and only its row's
                        // checkbox is updated.
                        if (!found) {
                            itemPresenters[position].setItemChecked(book.isCheck)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        updateCheckCount()
    }

    private fun createItemPresenter(book: NewMatchIndexBook): IndexEditPresenter {
        // The row's bind position goes stale once rows are dragged, so the book's current row is
        // looked up at tap time.
        return IndexEditPresenter(
            book
        ) { _ -> toggleCheck(itemPresenters.indexOfFirst { it.getItemData() === book }) }
    }

    /**
     * Marks every book and rebuilds the rows in the current books order without moving any book;
     * called with false to clear all.
     */
    private fun setAllChecked(checked: Boolean = true) {
        itemPresenters.clear()
        books?.forEach {
            it.isCheck = checked
            itemPresenters.add(createItemPresenter(it))
        }
        adapter.setDataList(itemPresenters)
        updateCheckCount()
    }

    private fun updateCheckCount() {
        var count = 0
        for (presenter in itemPresenters) {
            if (presenter.getItemData()?.isCheck == true) {
                count++
            }
        }
        // Shown as the count in brackets, e.g. [3].
        checkCount.text = "[$count]"
    }

    /**
     * Keeps only the checked books, in the order the rows are currently shown.
     */
    private fun saveAndFinish() {
        val booksToSave = ArrayList<NewMatchIndexBook>()
        for (presenter in itemPresenters) {
            val book = presenter.getItemData()
            if (book != null && book.isCheck) {
                booksToSave.add(book)
            }
        }
        IndexEditSpManager.getInstance().saveCompanyList(matchId, indexType, booksToSave)
        // Posted after saveCompanyList returns, so listeners are told only once the save has been
        // issued.
        LiveEventBus.get<Any>("index_edit_save_success").post("")
    }

    /**
     * Each caller follows this with adapter.setDataList so the adapter gets the new rows.
     */
    private fun rebuildItems() {
        itemPresenters.clear()
        books?.forEach {
            itemPresenters.add(createItemPresenter(it))
        }
    }

    /**
     * Returns the first book with this id, or null if none matches.
     */
    private fun findBookById(bookId: String?): NewMatchIndexBook? {
        books?.forEach {
            if (it.book_id == bookId) {
                return it
            }
        }
        return null
    }

    private fun restoreCheckedState() {
        // Positions come from the launch order, before any cached reordering.
        bookPositions.clear()
        books?.forEachIndexed { index, book ->
            bookPositions[book.book_id] = index
        }
        // Without an index type or a cache, books and their isCheck values stay as passed in the
        // intent.
        indexType?.let {
            if (IndexEditSpManager.getInstance().hasCompanyCache(matchId, it)) {
                val cachedBooks = IndexEditSpManager.getInstance().loadCompanyList(matchId, it)
                // Example: books A,B,C,D with cached C,X,A give C,A,B,D, with C and A checked; X
                // is not in books and is dropped.
                val newOrder = ArrayList<NewMatchIndexBook>()

                // First, add checked items in the cached order
                cachedBooks?.forEach {
                    val book = findBookById(it.book_id)
                    if (book != null) {
                        book.isCheck = true
                        newOrder.add(book)
                    }
                }

                // Then, add all other books that were not in the cache
                books?.forEach { book ->
                    if (!newOrder.contains(book)) {
                        // Books missing from the cache are unchecked even if the intent marked
                        // them.
                        book.isCheck = false
                        newOrder.add(book)
                    }
                }

                // The new list replaces books, so toggleCheck and the rows work on the restored
                // order.
                books = newOrder
            }
        }
    }
}
