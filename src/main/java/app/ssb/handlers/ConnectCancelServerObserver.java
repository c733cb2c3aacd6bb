/*
 * Copies the area and address of an observed server entry into the third and first text views of a
 * result-detail layout.
 */
package app.ssb.handlers;

import androidx.lifecycle.Observer;

import com.cytario.space.fast.http.model.GratisList;
import com.cytario.space.fast.ui.ConnectCancelSSBActivity;

import app.databinding.ResultDetailBaseBinding;
import support.Checks;

public final class ConnectCancelServerObserver implements Observer {
    public final ResultDetailBaseBinding binding;

    public ConnectCancelServerObserver(ResultDetailBaseBinding resultDetailBaseBinding) {
        this.binding = resultDetailBaseBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        ResultDetailBaseBinding resultDetailBaseBinding = this.binding;
        // The value must be a GratisList. The area goes to the third view and the address to the
        // first, replacing any earlier text.
        GratisList gratisList = (GratisList) obj;
        int i = ConnectCancelSSBActivity.DEFAULT_FLAG;
        Checks.checkParam("$this_run", resultDetailBaseBinding);
        resultDetailBaseBinding.thirdText.setText(gratisList.getServerArea());
        resultDetailBaseBinding.firstText.setText(gratisList.getServerAddress());
    }
}
