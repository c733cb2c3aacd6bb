/*
 * Copies the alias and address of an observed server entry into the third and first text views of
 * the connection-success layout.
 */
package app.ssb.handlers;

import androidx.lifecycle.Observer;

import com.cytario.space.fast.http.model.GratisList;
import com.cytario.space.fast.ui.ConnectSuccessSSBActivity;

import app.databinding.ResultConnectBaseBinding;
import support.Checks;

public final class ConnectSuccessServerObserver implements Observer {
    public final ResultConnectBaseBinding binding;

    public ConnectSuccessServerObserver(ResultConnectBaseBinding resultConnectBaseBinding) {
        this.binding = resultConnectBaseBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        ResultConnectBaseBinding resultConnectBaseBinding = this.binding;
        GratisList gratisList = (GratisList) obj;
        int i = ConnectSuccessSSBActivity.DEFAULT_FLAG;
        Checks.checkParam("$this_run", resultConnectBaseBinding);
        // Unlike the cancel screen's observer, the third view shows getAlias_ser rather than the
        // server area.
        resultConnectBaseBinding.thirdText.setText(gratisList.getAlias_ser());
        resultConnectBaseBinding.firstText.setText(gratisList.getServerAddress());
    }
}
