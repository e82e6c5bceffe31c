/*
 * Backs an expandable list, where setGroups swaps in the whole data set and notifies the widget,
 * which then asks for counts, items and views by position. Group rows show a continent icon
 * rounded through groupIconOptions, the continent name and an icon that depends on expansion
 * state. Child rows show a detail icon, category name and the first character of abbr. Ids are
 * plain positions and hasStableIds is false, so rows are not tracked across data changes.
 */
package app.material

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telrelio.modules.R
import com.telrelio.modules.data.business.model.MaterialDetailBean
import com.telrelio.modules.data.business.model.MaterialResponse

/**
 * Flattens each MaterialResponse into a group row and its list entries into child rows.
 */
class MaterialExpandableAdapter(private val context: Context) : BaseExpandableListAdapter() {

    /**
     * Holds the list reference as passed to setGroups; changes to it reach the widget only through
     * another setGroups call.
     */
    private var groups: List<MaterialResponse> = emptyList()
    private var groupIconOptions: RequestOptions? = null

    /**
     * Builds the rounded-corner transform for group icons once, with its radius read in pixels
     * from the space_20 dimension.
     */
    init {
        val roundedRadius =
            context.resources.getDimensionPixelOffset(R.dimen.space_20)
        val options = RequestOptions.bitmapTransform(RoundedCorners(roundedRadius))
        groupIconOptions = options

        val subRoundedRadius =
            context.resources.getDimensionPixelOffset(R.dimen.space_18)
        RequestOptions.bitmapTransform(RoundedCorners(subRoundedRadius))
    }

    private fun firstLetter(text: String?): String {
        // Returns the first character as a string, e.g. "Au" gives "A"; null or empty input gives
        // "".
        return if (text?.isNotEmpty() == true) {
            text.substring(0, 1)
        } else {
            ""
        }
    }

    fun setGroups(groups: List<MaterialResponse>) {
        this.groups = groups
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // A null list would throw here, but getChildrenCount reports 0 for it, so the widget asks
        // for no children of such a group.
        return groups[groupPosition].list!![childPosition]
    }

    /**
     * Position-based, matching hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Inflates a new row on each call; attachToRoot false leaves adding the row to the list
        // widget.
        val rootView: View = LayoutInflater.from(parent?.context).inflate(
            R.layout.data_material_child_item_layout,
            parent,
            false
        )
        // The cast holds only if every group's list holds MaterialDetailBean items.
        val materialBean = getChild(
            groupPosition,
            childPosition
        ) as MaterialDetailBean
        // Child icons load without the rounded transform used for group icons.
        Glide.with(context).load(materialBean.icon)
            .into(rootView.findViewById<ImageView>(R.id.materialChildImg))
        rootView.findViewById<TextView>(R.id.materialChildText).text =
            materialBean.categoryName
        rootView.findViewById<TextView>(R.id.materialChildLetter).text = firstLetter(materialBean.abbr)
        return rootView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group with a null list counts as having no children.
        return groups[groupPosition].list?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val rootView: View = LayoutInflater
            .from(parent?.context)
            .inflate(R.layout.data_material_group_item_layout, parent, false)
        val materialResponse = getGroup(groupPosition) as MaterialResponse
        // groupIconOptions is set in init, so the non-null assertion holds for every call after
        // construction.
        Glide.with(context).load(materialResponse.continentIcon)
            .apply(groupIconOptions!!)
            .into(rootView.findViewById<ImageView>(R.id.materialGroupImg))
        rootView.findViewById<TextView>(R.id.materialChildText).text = materialResponse.continent
        // Expanded groups show expandable_list_close and collapsed ones expandable_list_open.
        rootView.findViewById<ImageView>(R.id.materialStatusImage)
            .setImageResource(if (isExpanded) {
                R.mipmap.expandable_list_close
            } else {
                R.mipmap.expandable_list_open
            })
        return rootView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

}
