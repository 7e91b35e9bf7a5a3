/*
 * Shows Bluetooth devices with their name and address, and tints the row of the current device
 * differently from the others. Lists are handed to ListAdapter, which diffs them with
 * DEVICE_COMPARATOR and calls onBindViewHolder for new or changed rows. setCurrentBluetoothDevice
 * only stores the device, so rows already on screen keep their color until they are rebound. A row
 * click passes the bound position and device to the listener.
 */
package com.zenletia.arduinocar.ui

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenletia.arduinocar.R

class BluetoothAdapter(
    private var currentBluetoothDevice: BluetoothDevice?
) : ListAdapter<BluetoothDevice, BluetoothAdapter.ViewHolderBluetooth>(DEVICE_COMPARATOR) {

    var listener: BaseRecyclerViewAdapter.RecyclerListener<BluetoothDevice>? = null

    fun setCurrentBluetoothDevice(currentBluetoothDevice: BluetoothDevice?) {
        this.currentBluetoothDevice = currentBluetoothDevice
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBluetooth {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bluetooth_device, parent, false)
        return ViewHolderBluetooth(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolderBluetooth,
        position: Int
    ) {
        val item = getItem(position)
        holder.tvName.text = item.name
        holder.tvAddress.text = item.address
        // The match is by address, so a different BluetoothDevice instance with the same address
        // still counts as current; a null current device leaves every row unselected.
        val color = if (currentBluetoothDevice?.address == item.address) {
            ResourcesCompat.getColor(
                holder.itemView.context.resources,
                R.color.colorBluetoothDeviceSelected,
                null
            )
        } else {
            ResourcesCompat.getColor(
                holder.itemView.context.resources,
                R.color.colorBluetoothDeviceUnSelected,
                null
            )
        }
        holder.itemView.setBackgroundColor(color)
        holder.itemView.setOnClickListener {
            // The position is the one captured when the row was bound, not looked up at click
            // time.
            listener?.onObjectSelectListener(position, item)
        }

    }

    class ViewHolderBluetooth(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById<TextView>(R.id.tv_bluetooth_name)
        val tvAddress: TextView = itemView.findViewById<TextView>(R.id.tv_bluetooth_address)

    }

    companion object {
        /**
         * Devices are the same when equal; their contents also match when the addresses match.
         *
         * @see DiffUtil
         */
        private val DEVICE_COMPARATOR: DiffUtil.ItemCallback<BluetoothDevice> =
            object : DiffUtil.ItemCallback<BluetoothDevice>() {
                override fun areItemsTheSame(
                    oldItem: BluetoothDevice,
                    newItem: BluetoothDevice
                ): Boolean {
                    // BluetoothDevice equality compares hardware addresses, so the same device in
                    // a new list maps onto its existing row.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: BluetoothDevice,
                    newItem: BluetoothDevice
                ): Boolean {
                    return oldItem == newItem
                            && oldItem.address == newItem.address
                }
            }
    }
}
