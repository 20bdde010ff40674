package com.quavevo.xmbrtlib.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavevo.xmbrtlib.XMBRTLib;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.listener.OnDataProcessListener;
import com.quavevo.xmbrtlib.store.TransactionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Xiamen gate talks to the code over BLE writes of at most 20 bytes: a length-prefixed
 * message is put back together, and a gate transaction is told to BRTQRCode as an entry or an exit
 * (which opens the app's entry or exit result page) and kept as the code's last transaction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlePacketParserTest {
    private final List<String> passes = new ArrayList<>();
    private final List<byte[]> sent = new ArrayList<>();

    /** A gate transaction message: type 0x21, sequence, then the fields (type, ..., entry and exit sites). */
    private static byte[] transaction(int type, int site) {
        byte[] message = new byte[2 + 58];
        message[1] = 58;
        message[2] = 0x21;
        message[3] = 7;
        message[4] = (byte) type;
        message[18] = (byte) site;
        message[26] = (byte) site;
        return message;
    }

    private void write(BlePacketParser parser, byte[] message) {
        for (int from = 0; from < message.length; from += 20) {
            parser.receive(Arrays.copyOfRange(message, from, Math.min(from + 20, message.length)));
        }
    }

    @Test
    public void gateTransactionsOverSeveralWritesAreEntriesAndExits() {
        XMBRTLib.init(RuntimeEnvironment.getApplication(), "u1", "0A1B2C3D4E5F", "http://127.0.0.1/");
        BlePacketParser parser = BlePacketParser.builder().setDataListener(new OnDataProcessListener() {
            @Override
            public void onBom(TransactionBean bean) {
                passes.add("bom");
            }

            @Override
            public void onEnter(TransactionBean bean) {
                passes.add("in " + bean.getStrEntSite());
            }

            @Override
            public void onExit(TransactionBean bean) {
                passes.add("out " + bean.getStrExtSite());
            }

            @Override
            public void onProcessError(int errorCode) {
                passes.add("error " + errorCode);
            }

            @Override
            public void onSend(byte[] packet) {
                sent.add(packet);
            }
        }).build();

        write(parser, transaction(0x6A, 0x12));
        assertEquals(Arrays.asList("in 12000000"), passes);
        assertEquals("6A", new TransactionStore(RuntimeEnvironment.getApplication()).getLatest().getStrTransType());

        parser.receive(new byte[]{0});
        write(parser, transaction(0x6B, 0x34));
        write(parser, transaction(0x6C, 0x56));
        assertEquals(Arrays.asList("in 12000000", "out 34000000", "bom"), passes);
        assertEquals("6B", new TransactionStore(RuntimeEnvironment.getApplication()).getLatest().getStrTransType());
        assertEquals(3, sent.size());
    }

    @Test
    public void aWriteLongerThanItsMessageStillDeliversIt() {
        XMBRTLib.init(RuntimeEnvironment.getApplication(), "u1", "0A1B2C3D4E5F", "http://127.0.0.1/");
        BlePacketParser parser = BlePacketParser.builder().setDataListener((OnDataProcessListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OnDataProcessListener.class},
                (proxy, method, args) -> passes.add(method.getName()) ? null : null)).build();

        parser.receive(Arrays.copyOf(transaction(0x6A, 0x12), 62)); // one write, two bytes past the message

        assertEquals(Arrays.asList("onSend", "onEnter"), passes);
    }
}
