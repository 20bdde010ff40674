// Stand-in for the Xiamen BRT ride-code SDK (com.quavevo.xmbrtlib, not served): the gate's BLE
// messages. A frame is a 2-byte big-endian length of what follows, then a type byte and data:
//  - the gate's 0x23 asks for the session answer 0x24, which carries the code's BLE MAC;
//  - the gate's 0x21 carries a transaction: a sequence byte, then the fields of TransactionBean
//    as fixed-width hex (widths in FIELDS); the answer 0x22 echoes the sequence byte and the type
//    and time of the stored last transaction.
package com.quavevo.xmbrtlib.net;

import com.quavevo.xmbrtlib.XMBRTLib;
import com.quavevo.xmbrtlib.bean.TransactionBean;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class TransactionCodec {

    /** Byte widths of transType, curSite, agmNum, transTime, transFlag, entSite, entTime, extSite,
     *  extTime, transMoney, thisSum, thisCount, mac, cardCnt, rfu, appMac. */
    static final int[] FIELDS = {1, 4, 4, 4, 1, 4, 4, 4, 4, 2, 4, 2, 4, 2, 8, 4};

    static byte[] frame(int type, byte[] data) {
        int n = data.length + 1;
        byte[] out = new byte[n + 2];
        out[0] = (byte) (n >> 8);
        out[1] = (byte) n;
        out[2] = (byte) type;
        System.arraycopy(data, 0, out, 3, data.length);
        return out;
    }

    /** The 0x24 session answer, or null when the BLE MAC is not 12 hex digits. */
    public static byte[] createResponse() {
        String mac = XMBRTLib.getBleMac();
        if (mac == null || !mac.matches("[0-9A-Fa-f]{12}")) {
            return null;
        }
        return frame(0x24, HexUtils.hexToBytes(mac));
    }

    public static byte[] createFeedback(TransactionBean last, byte sequence) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(sequence);
        String type = last == null ? null : last.getStrTransType();
        String time = last == null ? null : last.getStrTransTime();
        data.write(type != null && type.length() == 2 ? HexUtils.hexToByte(type) : 0);
        byte[] t = time != null && time.matches("[0-9A-Fa-f]{8}") ? HexUtils.hexToBytes(time) : new byte[4];
        data.write(t, 0, 4);
        return frame(0x22, data.toByteArray());
    }

    /** Fills the transaction from a 0x21 message (type byte, sequence byte, fields). */
    public static TransactionBean parseTransaction(TransactionBean t, byte[] blob) {
        String[] v = new String[FIELDS.length];
        int pos = 2;
        for (int i = 0; i < FIELDS.length; i++) {
            v[i] = HexUtils.bytesToHex(Arrays.copyOfRange(blob, pos, pos + FIELDS[i]));
            pos += FIELDS[i];
        }
        t.setStrTransType(v[0]);
        t.setStrCurSite(v[1]);
        t.setStrAgmNum(v[2]);
        t.setStrTransTime(v[3]);
        t.setStrTransFlag(v[4]);
        t.setStrEntSite(v[5]);
        t.setStrEntTime(v[6]);
        t.setStrExtSite(v[7]);
        t.setStrExtTime(v[8]);
        t.setStrTransMoney(v[9]);
        t.setStrThisSum(v[10]);
        t.setStrThisCount(v[11]);
        t.setStrMac(v[12]);
        t.setStrCardCnt(v[13]);
        t.setStrRfu(v[14]);
        t.setStrAppMAC(v[15]);
        return t;
    }
}
