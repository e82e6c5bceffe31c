/*
 * Holds mutable integer layout settings for padding, margins, corners and stroke, line limits,
 * grid counts, sizes, spacing and scroll offset, which callers write and read. Every field starts
 * at 0. Each field is public through @JvmField and most also have a get and set method, so Java or
 * Kotlin code can use either form and both reach the same storage.
 */
package app.listmvp

/**
 * 间距配置类
 * 统一管理各种间距参数
 */
class SpacingConfig(applyDefaults: Boolean) {
    /**
     * Padding on the four sides, stored as plain ints.
     */
    @JvmField var topPadding: Int = 0
    @JvmField var bottomPadding: Int = 0
    @JvmField var leftPadding: Int = 0

    @JvmField var rightPadding: Int = 0
    /**
     * Start, end, top and bottom margins, alongside the padding values.
     */
    @JvmField var startMargin: Int = 0
    @JvmField var endMargin: Int = 0
    @JvmField var topMargin: Int = 0
    @JvmField var bottomMargin: Int = 0

    /**
     * Shape values: corner radius, stroke width and elevation.
     */
    @JvmField var cornerRadius: Int = 0
    @JvmField var strokeWidth: Int = 0
    @JvmField var elevation: Int = 0
    
    /**
     * Nothing here keeps minLines at or below maxLines; both are stored as given.
     */
    @JvmField var maxLines: Int = 0
    @JvmField var minLines: Int = 0
    
    /**
     * Grid counts; no check rejects zero or negative values.
     */
    @JvmField var columnCount: Int = 0
    @JvmField var rowCount: Int = 0

    /**
     * Sizes and spacing for list items, text and dividers, plus a scroll offset.
     */
    @JvmField var spanCount: Int = 0
    @JvmField var gapSize: Int = 0
    @JvmField var itemSpacing: Int = 0
    @JvmField var iconSize: Int = 0
    @JvmField var textSize: Int = 0
    @JvmField var hintSize: Int = 0
    @JvmField var lineSpacing: Int = 0
    @JvmField var dividerHeight: Int = 0
    @JvmField var scrollOffset: Int = 0

    /**
     * Stores the argument directly, in the same way as the other setters.
     */
    fun setHintSize(px2: Int) {
        hintSize =px2
    }
    
    // Getters and Setters
    
    fun getBottomMargin(): Int {
        return bottomMargin
    }

    /**
     * Setters copy the argument into the field with no range check, so a later read through the
     * field or the getter returns exactly this value.
     */
    fun setBottomMargin(bottomMargin: Int) {
        this.bottomMargin = bottomMargin
    }

    fun getStartMargin(): Int {
        return startMargin
    }

    fun setStartMargin(startMargin: Int) {
        this.startMargin = startMargin
    }

    fun getBottomPadding(): Int {
        return bottomPadding
    }

    fun getCornerRadius(): Int {
        return cornerRadius
    }

    fun getEndMargin(): Int {
        return endMargin
    }

    fun getLeftPadding(): Int {
        return leftPadding
    }

    fun setBottomPadding(bottomPadding: Int) {
        this.bottomPadding = bottomPadding
    }

    fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
    }

    fun setEndMargin(endMargin: Int) {
        this.endMargin = endMargin
    }

    fun setLeftPadding(leftPadding: Int) {
        this.leftPadding = leftPadding
    }

    /**
     * Getters return the current field value unchanged, including the initial 0.
     */
    fun getSpanCount(): Int {
        return spanCount
    }

    fun getDividerHeight(): Int {
        return dividerHeight
    }

    fun getHintSize(): Int {
        return hintSize
    }

    fun getIconSize(): Int {
        return iconSize
    }

    fun getScrollOffset(): Int {
        return scrollOffset
    }

    fun getLineSpacing(): Int {
        return lineSpacing
    }

    fun getTextSize(): Int {
        return textSize
    }

    fun getTopMargin(): Int {
        return topMargin
    }

    fun getRightPadding(): Int {
        return rightPadding
    }

    fun getTopPadding(): Int {
        return topPadding
    }

    fun getGapSize(): Int {
        return gapSize
    }

    fun getColumnCount(): Int {
        return columnCount
    }

    fun getElevation(): Int {
        return elevation
    }

    fun getItemSpacing(): Int {
        return itemSpacing
    }

    fun getRowCount(): Int {
        return rowCount
    }

    fun getMaxLines(): Int {
        return maxLines
    }

    fun getMinLines(): Int {
        return minLines
    }

    fun getStrokeWidth(): Int {
        return strokeWidth
    }

    // Setters
    fun setDividerHeight(dividerHeight: Int) {
        // Overwrites any earlier value; there is no history or reset.
        this.dividerHeight = dividerHeight
    }

    fun setIconSize(iconSize: Int) {
        this.iconSize = iconSize
    }

    fun setScrollOffset(scrollOffset: Int) {
        this.scrollOffset = scrollOffset
    }

    fun setLineSpacing(lineSpacing: Int) {
        this.lineSpacing = lineSpacing
    }

    fun setTextSize(textSize: Int) {
        this.textSize = textSize
    }

    fun setTopMargin(topMargin: Int) {
        this.topMargin = topMargin
    }

    fun setRightPadding(rightPadding: Int) {
        this.rightPadding = rightPadding
    }

    /**
     * Negative values are accepted like any other int.
     */
    fun setTopPadding(topPadding: Int) {
        this.topPadding = topPadding
    }

    fun setGapSize(gapSize: Int) {
        this.gapSize = gapSize
    }

    fun setColumnCount(columnCount: Int) {
        this.columnCount = columnCount
    }

    fun setElevation(elevation: Int) {
        this.elevation = elevation
    }

    fun setItemSpacing(itemSpacing: Int) {
        this.itemSpacing = itemSpacing
    }

    fun setRowCount(rowCount: Int) {
        this.rowCount = rowCount
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
    }

    /**
     * A span count of 0 is stored as is; nothing here replaces it with a default.
     */
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    fun setMinLines(minLines: Int) {
        this.minLines = minLines
    }

    /**
     * Last setter; all setters follow the same pattern.
     */
    fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth
    }
}
