/*
 * Bottom sheet showing a single-choice list: either the fixed area list or caller-supplied
 * strings. Each builder fills itemList and itemsById and hands the list to the adapter. selectById
 * presets the selection and stores the confirm callback, which the ensure button invokes with the
 * selected item's index and name.
 */
package com.telrelio.modules.mine.business.login

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R

class BottomScrollSelectPop : BottomSheetDialogFragment() {

    /**
     * At most one item is checked, and this field always points to it; it is null until selectById
     * or a click sets it.
     */
    private var selectedItem: LoginAreaItemPresenter? = null
    /**
     * Set only by selectById; without that call, ensure just dismisses.
     */
    private var callback : ((index : Int, content : String)->Unit)? = null

    /**
     * Each entry's number becomes its index and its key in itemsById, so selectById must pass one
     * of these numbers.
     */
    fun initAreaList() : BottomScrollSelectPop {
        val clickCallback : (LoginAreaItemPresenter)->Unit = {
            if (it != selectedItem) {
                selectedItem?.checked = false
                selectedItem?.refreshSelf()
                it.checked = true
                it.refreshSelf()
                selectedItem = it
            }
        }
        itemList.add(LoginAreaItemPresenter(true, 86, "中国", clickCallback))
        itemList.add(LoginAreaItemPresenter(true, 1, "美国", clickCallback))
        itemList.add(LoginAreaItemPresenter(true, 40, "罗马尼亚", clickCallback))
        itemList.add(LoginAreaItemPresenter(true, 60, "马来西亚", clickCallback))
        itemList.add(LoginAreaItemPresenter(true, 61, "澳大利亚", clickCallback))
        itemList.add(LoginAreaItemPresenter(true, 62, "印度尼西亚", clickCallback))
        itemList.add(LoginAreaItemPresenter(true, 63, "菲律宾", clickCallback))
        itemList.add(LoginAreaItemPresenter(true, 65, "新加坡", clickCallback))
        itemList.add(LoginAreaItemPresenter(true, 66, "泰国", clickCallback))

        // Repeated init calls keep appending to itemList; a later entry with the same index
        // replaces the earlier one in itemsById.
        itemList.forEach { itemsById.put(it.index, it) }
        adapter.setDataList(itemList)
        return this
    }

    /**
     * Here the index is the position in list, so selectById(0) selects the first string.
     */
    fun initList(list : ArrayList<String>, indexCallback: IndexCallback? = null) : BottomScrollSelectPop {
        val clickCallback : (LoginAreaItemPresenter)->Unit = {
            indexCallback?.onIndexSelected(it.index)
            if (it != selectedItem) {
                selectedItem?.checked = false
                selectedItem?.refreshSelf()
                it.checked = true
                it.refreshSelf()
                selectedItem = it
            }
        }

        list.forEachIndexed { index, content ->
            itemList.add(LoginAreaItemPresenter(false, index, content, clickCallback))
        }

        itemList.forEach { itemsById.put(it.index, it) }
        adapter.setDataList(itemList)
        return this
    }
    private val itemList = arrayListOf<LoginAreaItemPresenter>()
    private val itemsById = SparseArray<LoginAreaItemPresenter>()
    private val adapter = CommonSelfRefreshAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.user_login_area_select_pop, container, false)
        view.findViewById<TextView>(R.id.areaSelectCancel).setIntervalClickListener {
            dismiss()
        }
        // The callback fires only when an item is selected; the sheet is dismissed either way.
        view.findViewById<TextView>(R.id.areaSelectEnsure).setIntervalClickListener {
            selectedItem?.let {
                callback?.invoke(it.index, it.name)
            }
            dismiss()
        }
        view.findViewById<RecyclerView>(R.id.areaSelectList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BottomScrollSelectPop.adapter
            clearDefaultAnim()
        }
        return view
    }

    /**
     * If no item has this index, selectedItem becomes null and ensure will not invoke the
     * callback. The item is marked checked but not refreshed here.
     */
    fun selectById(index : Int, callback : ((index : Int, content : String)->Unit)) {
        selectedItem = itemsById.get(index)
        selectedItem?.checked = true
        this.callback = callback
    }

}
