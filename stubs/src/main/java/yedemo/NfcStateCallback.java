// Stand-in for the Qingdao SDK's demo helpers (yedemo, not served): NFC on/off
// (QDMetroService.NFC_TURN_ON / NFC_TURN_OFF).
package yedemo;

public interface NfcStateCallback {
    void nfcStateChanged(int state);
}
