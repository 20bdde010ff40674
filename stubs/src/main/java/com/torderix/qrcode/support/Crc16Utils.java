// Stand-in for the ride-code SDK's CRC helper (outside code): CRC-16/CCITT-FALSE (poly 0x1021,
// start 0xFFFF) as four upper-case hex digits.
package com.torderix.qrcode.support;

public final class Crc16Utils {
    private Crc16Utils() {
    }

    public static String calculate(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return String.format("%04X", crc & 0xFFFF);
    }
}
