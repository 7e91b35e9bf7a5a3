/*
 * Lists code examples with a title and description, plus download and website icons that are shown
 * only when the example has the matching URL. Binding first runs BaseAdapter's onBindViewHolder
 * for the row click handlers, then gives each icon its own handler calling listenerCodeExample.
 * Rows are inflated with the context passed to the constructor.
 */
package com.zenletia.arduinocar.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenletia.arduinocar.R
import com.zenletia.arduinocar.rest.CodeExamples

import timber.log.Timber

class CodeExampleAdapter(val context: Context) :
    BaseAdapter<CodeExamples.Example, CodeExampleAdapter.ViewHolder>() {

    interface Listener {
        fun onWebSite(exampleCode: CodeExamples.Example)
        fun onDownload(exampleCode: CodeExamples.Example)
    }

    var listenerCodeExample: Listener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_code_example, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder, position: Int
    ) {
        // Keeps the row click and long-click handlers from BaseAdapter; without this call the row
        // itself would not respond.
        super.onBindViewHolder(holder, position)
        val item = recyclerObjects!![position]
        Timber.d("onBindViewHolder() ----> $item")
        holder.tvDescription.text = item.description
        holder.tvTitle.text = item.title

        // A null or empty URL both hide the icon. VISIBLE is set explicitly because holders are
        // reused, and an icon hidden for one item must reappear for the next.
        if (item.file_url == null || item.file_url.isEmpty()) {
            holder.ivDownload.visibility = View.GONE
        } else {
            holder.ivDownload.visibility = View.VISIBLE
        }

        if (item.web_url == null || item.web_url.isEmpty()) {
            holder.ivWebSite.visibility = View.GONE
        } else {
            holder.ivWebSite.visibility = View.VISIBLE
        }

        // The handlers are set again on every bind, so each captures the item currently shown in
        // the recycled holder.
        holder.ivDownload.setOnClickListener {
            listenerCodeExample?.onDownload(item)
        }
        holder.ivWebSite.setOnClickListener {
            listenerCodeExample?.onWebSite(item)
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvTitle: TextView = v.findViewById<TextView>(R.id.tvTitle)
        val tvDescription: TextView = v.findViewById<TextView>(R.id.tvDescription)
        val ivDownload: ImageView = v.findViewById<ImageView>(R.id.ivDownload)
        val ivWebSite: ImageView = v.findViewById<ImageView>(R.id.ivWebSite)
    }
}
