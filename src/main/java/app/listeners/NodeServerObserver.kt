package app.listeners

import androidx.lifecycle.Observer
import app.databinding.ServerItemBindingBase
import com.cytario.space.fast.http.model.GratisList

/**
 * Binds the current best server into the header row of the server list.
 */
class NodeServerObserver(private val binding: ServerItemBindingBase) : Observer<GratisList> {
    override fun onChanged(value: GratisList) {
        // The binding applies the new server on its next frame, not immediately.
        binding.setGratisList(value)
    }
}
