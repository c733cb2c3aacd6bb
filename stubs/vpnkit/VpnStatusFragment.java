// Stand-in for the VPN engine (a device: not rebuilt): the headless permission/status fragment. It
// asks for the VPN permission (android.net.VpnService.prepare), reports whether it is granted to
// `callback`, then removes itself.
package vpnkit;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import zb.ResultCallback;

public class VpnStatusFragment extends Fragment {
    public ResultCallback callback;

    private final ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> finish(result.getResultCode() == Activity.RESULT_OK));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = VpnService.prepare(requireContext());
        if (intent == null) {
            finish(true);
        } else {
            permissionLauncher.launch(intent);
        }
    }

    private void finish(boolean granted) {
        if (callback != null) {
            callback.onResult(granted);
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
