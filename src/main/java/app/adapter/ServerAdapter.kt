/*
 * Shows the servers of a fixed list as recycled rows and hands the tapped row's server to the
 * click callback.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBindingBase
import com.cytario.space.fast.http.model.GratisList

/**
 * Rows of the server list (item_node_ssb through ItemBinding); a tap on a row hands its server to
 * onClick.
 */
class ServerAdapter(
    private val context: Context,
    private val servers: List<GratisList>,
    private val onClick: (GratisList) -> Unit
) : RecyclerView.Adapter<ServerAdapter.ServerHolder>() {

    class ServerHolder(val binding: ItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerHolder =
        ServerHolder(ItemBindingBase.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = servers.size

    override fun onBindViewHolder(holder: ServerHolder, position: Int) {
        val server = servers[position]
        holder.binding.setGratisList(server)
        // Applies the binding now, so a recycled row does not briefly show its previous server.
        holder.binding.executePendingBindings()
        // Replaces the listener from the row's previous bind with one that captures this server.
        holder.binding.root.setOnClickListener { onClick(server) }
    }
}
