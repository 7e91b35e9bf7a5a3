/*
 * Holds the items of a RecyclerView adapter and adds new ones at the front or the back, calling
 * the matching notify method right after each change. Subclasses supply the view holders, while
 * onBindViewHolder here wires each row's click to the optional listener. setReadyForRemove and
 * setReadyForRemoveWithAnimation save one removed item and its index in itemToRemove and
 * positionForRemove, and the undo methods put it back at that index. Only the latest removal is
 * kept.
 */
package com.zenletia.arduinocar.ui

import android.view.animation.Animation

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T, VHG : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VHG>() {
    protected var recyclerObjects: ArrayList<T> = ArrayList()
    private var lastPosition = -1
    open var listener: RecyclerListener<T>? = null
    protected var animation: Animation? = null
    var itemToRemove: T? = null
    var positionForRemove = 0

    override fun getItemCount(): Int {
        return recyclerObjects.size
    }

    override fun onBindViewHolder(holder: VHG, position: Int) {
        // The click reports the holder's position at click time, so it stays right after later
        // inserts without a rebind.
        val o = recyclerObjects[holder.absoluteAdapterPosition]
        holder.itemView.setOnClickListener {
            if (listener != null) {
                listener!!.onObjectSelectListener(holder.absoluteAdapterPosition, o)
            }
        }
    }

    /**
     * Reads the last element of the list and throws when the list is empty; because addObject
     * prepends, this is the earliest item added that way.
     */
    val lastItem: T
        get() = recyclerObjects[recyclerObjects.size - 1]

    override fun onViewDetachedFromWindow(holder: VHG) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    /**
     * Each item is prepended in turn, so the batch ends up reversed: adding [a, b] shows b above a
     * at the top.
     */
    fun addObjects(items: List<T>) {
        for (item in items) {
            addObject(item)
        }
    }

    fun addNormalObjects(items: List<T>) {
        for (item in items) {
            addNormalObject(item)
        }
    }

    fun addObject(item: T) {
        recyclerObjects.add(0, item)
        notifyItemInserted(0)
    }

    fun addNormalObject(item: T) {
        recyclerObjects.add(item)
        // After the append, itemCount - 1 is the index of the new item.
        notifyItemInserted(itemCount - 1)
    }

    val items: List<T>
        get() = recyclerObjects

    /**
     * The position must be in range. A second call before an undo overwrites the saved item and
     * index.
     */
    fun setReadyForRemove(position: Int) {
        positionForRemove = position
        itemToRemove = recyclerObjects.removeAt(position)
        notifyItemRemoved(position)
    }

    fun undoRemove() {
        itemToRemove?.let {
            // positionForRemove must still be no greater than the list size, or the insert throws.
            recyclerObjects.add(positionForRemove, it)
            notifyItemInserted(positionForRemove)
        }
    }

    fun setReadyForRemoveWithAnimation(position: Int) {
        positionForRemove = position
        itemToRemove = recyclerObjects.removeAt(position)
        notifyItemRemoved(positionForRemove)
        // Rebinds the rows from the removed index onward, so the rows that moved up show their new
        // positions; itemCount is already the size after removal.
        notifyItemRangeChanged(position, itemCount)
    }

    fun undoRemoveWithAnimation() {
        itemToRemove?.let {
            recyclerObjects.add(positionForRemove, it)
            notifyItemInserted(positionForRemove)
        }
    }

    fun clear() {
        lastPosition = -1
        // The size is read before clearing because itemCount is zero afterwards, and the removed
        // range needs the old count.
        val size = itemCount
        recyclerObjects.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun updateItem(item: T, position: Int) {
        recyclerObjects[position] = item
        notifyItemChanged(position)
    }

    interface RecyclerListener<T> {
        fun onObjectSelectListener(position: Int, `object`: T)
    }
}
