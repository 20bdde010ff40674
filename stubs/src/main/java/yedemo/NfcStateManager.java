// Stand-in for the Qingdao SDK's demo helpers (yedemo, not served): the NFC state (a
// device): reads the adapter and reports its on/off broadcasts.
package yedemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;

import java.util.ArrayList;
import java.util.List;

public class NfcStateManager {

    private static final int NFC_TURN_ON = 1;
    private static final int NFC_TURN_OFF = 3;

    private final Context context;
    private final List<NfcStateCallback> listeners = new ArrayList<>();
    private BroadcastReceiver receiver;

    public NfcStateManager(Context context) {
        this.context = context;
    }

    public boolean isNfcSupported() {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    public boolean isNfcEnabled() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    public void addStateListener(NfcStateCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
                    if (state == NfcAdapter.STATE_ON || state == NfcAdapter.STATE_OFF) {
                        for (NfcStateCallback l : new ArrayList<>(listeners)) {
                            l.nfcStateChanged(state == NfcAdapter.STATE_ON ? NFC_TURN_ON : NFC_TURN_OFF);
                        }
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
        }
    }

    public void release() {
        listeners.clear();
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
