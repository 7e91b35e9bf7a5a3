/*
 * Generic RecyclerView adapter base that keeps its rows in a mutable list and pairs each list
 * change with the matching RecyclerView notify call, so the view updates the right rows.
 * Subclasses create and fill the view holders, while onBindViewHolder here sends clicks and long
 * clicks to the optional listeners with the bound position and item. setAnimation and clear share
 * lastPosition, so each row animates only once until the list is cleared.
 */
package com.zenletia.pokerscrum.ui.adapters

import androidx.annotation.AnimRes
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.animation.AnimationUtils

abstract class BaseAdapter<T, VHG : RecyclerView.ViewHolder> : RecyclerView.Adapter<VHG>() {

    open var listener: RecyclerListener<T>? = null
    open var longItemClickListener: RecyclerListener<T>? = null
    var itemToRemove: T? = null
        protected set
    var positionForRemove: Int = 0
        protected set
    /**
     * Highest position setAnimation has animated so far; -1 means none yet, so position 0
     * qualifies first.
     */
    protected var lastPosition = -1

    protected var recyclerObjects: ArrayList<T>? = ArrayList()

    val items: List<T>?
        get() = recyclerObjects

    interface RecyclerListener<T> {
        fun onObjectSelectListener(position: Int, obj: T)
    }

    interface RecyclerListenerDrag<T> : RecyclerListener<T> {
        fun onSwap(fromPosition: Int, toPosition: Int)
    }

    override fun getItemCount(): Int {
        return if (recyclerObjects != null) recyclerObjects!!.size else 0
    }

    override fun onBindViewHolder(holder: VHG, position: Int) {
        val item = recyclerObjects!![position]
        // The lambda captures this bind's position and item, and those are what the listener
        // receives.
        holder.itemView.setOnClickListener { if (listener != null) listener!!.onObjectSelectListener(position, item) }
        holder.itemView.setOnLongClickListener {
            if (longItemClickListener != null) {
                longItemClickListener?.onObjectSelectListener(position, item)
                // Returns true to consume the long press only when a long-click listener is set;
                // otherwise false lets the view handle it normally.
                return@setOnLongClickListener true
            }
            false
        }
    }

    override fun onViewDetachedFromWindow(holder: VHG) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    class VH(v: View) : RecyclerView.ViewHolder(v)


    fun addObjects(items: List<T>) {
        for (item in items) {
            recyclerObjects!!.add(item)
            // itemCount already includes the new item, so itemCount - 1 is its index: with 3
            // items, the added one is reported at position 3.
            notifyItemInserted(itemCount - 1)
        }
    }

    fun removeLast() {
        if (itemCount > 0) {
            recyclerObjects!!.removeAt(itemCount - 1)
            // After removal itemCount is one smaller, so it equals the removed index: with 5
            // items, index 4 is removed and position 4 is reported.
            notifyItemRemoved(itemCount)
        }
    }

    fun removeItem(position: Int) {
        if (itemCount > 0) {
            recyclerObjects!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun removeItem(item: T) {
        if (itemCount > 0) {
            recyclerObjects!!.remove(item)
            // remove(item) drops only the first equal element, or none, so the whole list is
            // refreshed instead of one position.
            notifyDataSetChanged()
        }
    }

    fun addNormalObject(item: T) {
        recyclerObjects!!.add(item)
        notifyItemInserted(itemCount - 1)
    }

    fun addNormalObjectLast(item: T) {
        // Inserts at the front, shifting every existing row down by one.
        recyclerObjects!!.add(0, item)
        notifyItemInserted(0)
    }

    fun addNormalObjects(items: List<T>) {
        for (item in items) {
            addNormalObject(item)
        }
    }

    fun setNormalObjects(items: List<T>) {
        recyclerObjects!!.clear()
        recyclerObjects!!.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() {
        // Resetting lastPosition to -1 lets rows animate again once the list is refilled.
        lastPosition = -1
        recyclerObjects!!.clear()
        notifyDataSetChanged()
    }

    fun updateItem(item: T, position: Int) {
        recyclerObjects!![position] = item
        notifyItemChanged(position)
    }

    // Animates only items appearing below the furthest position animated so far
    fun setAnimation(viewToAnimate: View, position: Int, @AnimRes animationRes: Int) {
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(viewToAnimate.context, animationRes)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }
}
