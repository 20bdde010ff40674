/*
 * Reassembles length-prefixed messages that arrive over BLE in chunks and acts on each complete
 * one. receive reads a two-byte big-endian length from the first chunk of a message, and
 * assemblePacket then copies payload bytes into a fixed 512-byte buffer across as many calls as
 * needed. When the declared length is reached, processTransaction takes the message type from the
 * first byte and sends a reply through the data listener. For transaction records it also stores
 * entries and exits in TransactionStore and reports them. packLength doubles as state: zero means
 * the next chunk must start a new message, so chunks must be fed in arrival order from one source.
 */
package com.quavevo.xmbrtlib.common;

import com.quavevo.xmbrtlib.XMBRTLib;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.listener.OnDataProcessListener;
import com.quavevo.xmbrtlib.net.HexUtils;
import com.quavevo.xmbrtlib.net.Logger;
import com.quavevo.xmbrtlib.net.TransactionCodec;
import com.quavevo.xmbrtlib.store.TransactionStore;

public class BlePacketParser {
    private static final String TAG = "com.quavevo.xmbrtlib.common.h";

    // Expected packet length
    private int packLength = 0;

    // TransactionBean Information Cache
    private byte[] buffer = new byte[512];

    // Number of bytes currently buffered
    private int bufferUsed = 0;

    //Listening of data processing
    private OnDataProcessListener dataListener;

    /**
     * Persists entry and exit transactions and supplies the stored record used to build the
     * feedback reply.
     */
    private TransactionStore securityHelper;

    private BlePacketParser(PacketParserBuilder builder) {
        this.dataListener = builder.dataListener;
        this.securityHelper = new TransactionStore(XMBRTLib.getContext());
    }

    public static PacketParserBuilder builder() {
        return new PacketParserBuilder();
    }

    public static class PacketParserBuilder {
        private OnDataProcessListener dataListener;

        private PacketParserBuilder() {
        }

        public PacketParserBuilder setDataListener(OnDataProcessListener dataListener) {
            this.dataListener = dataListener;
            return this;
        }

        public BlePacketParser build() {
            return new BlePacketParser(this);
        }

    }

    // 组装不定长度包
    private void assemblePacket(byte[] data, int length, boolean isHeader) {
        // pos is where copying starts in this chunk: 0 for a continuation chunk, and 2 for a
        // header chunk so the length bytes are not stored.
        int pos = 0;
        // A header chunk starts a fresh message: the buffer is zeroed and the fill count reset,
        // which discards any unfinished earlier message.
        if (isHeader) {
            for (int i = 0; i < 512; i++) {
                buffer[i] = (byte) 0;
            }
            bufferUsed = 0;
            // Skip the Length Characteristics Field
            pos = 2;
        }

        // Rejects a chunk whose payload would not fit in the space left. packLength is zeroed so
        // the next chunk is read as a new header.
        if (length - pos > buffer.length - bufferUsed) {
            Logger.debug("BleData", "m_nRecUsed=" + bufferUsed + " incoming=" + (length - pos) + " exceeds buffer " + buffer.length);
            packLength = 0;
            bufferUsed = 0;
            return;
        }

        // Assembled package
        for (int i = pos; i < length && bufferUsed < packLength; i++) {
            buffer[bufferUsed++] = data[i];
        }
        // 组包完毕，进行处理。否则继续等待 Assembled Package Completed
        if (bufferUsed == packLength) {
            Logger.debug("BleData", "m_nRecUsed== m_nPackLen =" + bufferUsed + "m_nPackLen=" + packLength);
            packLength = 0;
            processTransaction(buffer);
        } else {
            Logger.debug("BleData", "m_nRecUsed<>m_nPackLen " + " m_nRecUsed=" + bufferUsed + "m_nPackLen=" + packLength);
        }
    }

    /**
     * Dispatches on the first byte of the assembled message. Byte 1 of a type 33 message goes to
     * the feedback builder, and types other than 35 and 33 are ignored.
     */
    private void processTransaction(byte[] oneTxBlob) {

        Logger.debug(TAG, "transProcessing begin");

        TransactionBean transaction = new TransactionBean();
        transaction.setIntFlag(oneTxBlob[0]);
        byte messageType = oneTxBlob[0];
        switch (messageType) {
            case 35:
                // Response command
                byte[] sessionResult = TransactionCodec.createResponse();
                dataListener.onSend(sessionResult);
                Logger.debug(TAG, "BleData 23");
                // Report a failed response
                if (TransactionCodec.createResponse() == null) {
                    Logger.debug(TAG, "DATA_PROCESS_ENCRYPTION_FAILED");
                    dataListener.onProcessError(Constants.DATA_PROCESS_ENCRYPTION_FAILED);
                }
                break;
            case 33:
                // Feedback
                byte[] transFeedOnline = TransactionCodec.createFeedback(securityHelper.read(), oneTxBlob[1]);
                dataListener.onSend(transFeedOnline);
                Logger.debug(TAG, "BleData 21");
                // Parse transaction data

                transaction = TransactionCodec.parseTransaction(transaction, oneTxBlob);

                // Entries and exits are saved before the listener is told. BOM records are only
                // reported, and other type strings are ignored.
                switch (transaction.getStrTransType()) {
                    case "6A":// Entry
                        Logger.info(TAG, "transProcessing 6A: " + transaction);
                        securityHelper.save(transaction);
                        // Entry Routine
                        dataListener.onEnter(transaction);
                        break;
                    case "6B":// Exit
                        Logger.info(TAG, "transProcessing 6B: " + transaction);
                        securityHelper.save(transaction);
                        // Exit procedure
                        dataListener.onExit(transaction);
                        break;
                    case "6C":// BOM
                        Logger.info(TAG, "transProcessing 6C: " + transaction);
                        dataListener.onBom(transaction);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes each chunk as received. The first chunk of a message must hold at least the two length
     * bytes.
     */
    public void receive(byte[] data) {
        Logger.info(TAG,"包长度："+ data.length + "data：" + HexUtils.bytesToHexString(data));
        boolean isHeader = false;
        // 不定长度包
        if (packLength == 0) {
            // A first chunk shorter than two bytes is dropped and packLength stays 0, so the
            // following chunk is read as a header again.
            if (data.length < 2) {
                Logger.debug(TAG, "包长度不足：" + data.length);
                return;
            }
            isHeader = true;
            // Package length (two bytes, big-endian, unsigned)
            packLength = ((data[0] & 0xFF) * 256) + (data[1] & 0xFF);
            Logger.debug(TAG, "包长度：" + packLength);
            // A declared length above 512 could never fit in the buffer, so the message is refused
            // and the parser waits for a new header.
            if (packLength > buffer.length) {
                Logger.debug(TAG, "包长度超出缓存：" + packLength);
                packLength = 0;
                return;
            }
        } else {
            Logger.debug(TAG, "收剩下包长度");
        }
        // Assembled package
        assemblePacket(data, data.length, isHeader);
    }
}
