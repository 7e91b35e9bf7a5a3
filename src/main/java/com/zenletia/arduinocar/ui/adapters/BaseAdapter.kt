/*
 * Keeps a mutable list of items for a RecyclerView, with optional click and long-click listeners,
 * and offers helpers that add, remove, replace or clear items, each followed by a notify call.
 * onBindViewHolder attaches both handlers to the row, so subclasses call it through super.
 * setAnimation plays an entrance animation once per position, tracked by lastPosition, and clear
 * resets that so rows animate again. recyclerObjects is nullable, but every method except
 * getItemCount and getItems dereferences it with !!, so it must stay non-null.
 */
package com.zenletia.arduinocar.ui.adapters

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T, VHG : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VHG>() {
    //region properties

    private var listener: RecyclerListener<T>? = null
    private var longItemClickListener: RecyclerListener<T>? = null

    protected var recyclerObjects: ArrayList<T>? = ArrayList()
    private var lastPosition = -1

    open fun getListener(): RecyclerListener<T>? {
        return listener
    }

    open fun setListener(listener: RecyclerListener<T>?) {
        this.listener = listener
    }

    //endregion

    open fun getLongItemClickListener(): RecyclerListener<T>? {
        return longItemClickListener
    }

    open fun setLongItemClickListener(longItemClickListener: RecyclerListener<T>?) {
        this.longItemClickListener = longItemClickListener
    }

    var itemToRemove: T? = null
    var positionForRemove = 0

    fun getItems(): List<T>? {
        return recyclerObjects
    }

    override fun getItemCount(): Int {
        return recyclerObjects?.size ?: 0
    }

    override fun onBindViewHolder(holder: VHG, position: Int) {
        val o = recyclerObjects!![position]
        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener { v: View? ->
            getListener()?.onObjectSelectListener(position, o)
        }

        // Returning true consumes the long press; with no listener it returns false, so the view's
        // normal long-click handling still runs.
        holder.itemView.setOnLongClickListener { v ->
            var res = false
            if (getLongItemClickListener() != null) {
                getLongItemClickListener()?.onObjectSelectListener(position, o)
                res = true
            }
            res
        }
    }

    override fun onViewDetachedFromWindow(holder: VHG) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }


    /**
     * Each item is appended and notified on its own, one insert event per item.
     */
    fun addObjects(items: List<T>) {
        for (it in items) {
            recyclerObjects!!.add(it)
            notifyItemInserted(itemCount - 1)
        }
    }

    fun removeLast() {
        if (itemCount>0) {
            recyclerObjects!!.removeAt(itemCount-1)
            // After removeAt, itemCount is already one less and equals the removed index: with 5
            // items, index 4 is removed and notifyItemRemoved(4) is sent.
            notifyItemRemoved(itemCount)
        }
    }

    fun removeItem(position: Int) {
        // The guard only checks that the list is not empty; the position must still be a valid
        // index.
        if (itemCount>0) {
            recyclerObjects!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun removeItem(item: T) {
        if (itemCount>0) {
            // remove drops the first equal item, if any, and since its index is not known here,
            // the whole list is refreshed.
            recyclerObjects!!.remove(item)
            notifyDataSetChanged()
        }
    }

    fun addNormalObject(item: T) {
        recyclerObjects!!.add(item)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Despite the name, the item is inserted at index 0, the top of the list.
     */
    fun addNormalObjectLast(item: T) {
        val position = 0
        recyclerObjects!!.add(position, item)
        notifyItemInserted(position)
    }

    fun addNormalObjects(items: List<T>) {
        for (item in items) {
            addNormalObject(item)
        }
    }

    fun setNormalObjects(items: List<T>) {
        recyclerObjects!!.clear()
        recyclerObjects!!.addAll(items)
        // The contents are swapped in place and refreshed once, rather than one notify call per
        // item.
        notifyDataSetChanged()
    }


    fun clear() {
        lastPosition = -1
        recyclerObjects!!.clear()
        notifyDataSetChanged()
    }

    fun updateItem(item: T, position: Int) {
        recyclerObjects!![position] = item
        notifyItemChanged(position)
    }

    /**
     * Only positions beyond the highest one animated so far are animated: after rows 0 to 3,
     * scrolling back to 2 plays nothing, while reaching 4 animates and sets lastPosition to 4.
     */
    fun setAnimation(viewToAnimate: View, position: Int, animationRes: Int) {
        // Если позиция ещё не анимировалась
        if (position > lastPosition) {
            // Анимация
            val animation: Animation = AnimationUtils.loadAnimation(viewToAnimate.context, animationRes)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

    //region interfaces

    interface RecyclerListenerDrag<T> : RecyclerListener<T> {
        fun onSwap(fromPosition: Int, toPosition: Int)
    }

    interface RecyclerListener<T> {
        fun onObjectSelectListener(position: Int, `object`: T)
    }

    //endregion
}
