// Stand-in for the Shanghai ride-code SDK's exception (com.zenvono.library): an unchecked error
// carrying its MetroQrCodeExcetpionType.
package com.zenvono.library.exception;

public class MetroQrCodeException extends RuntimeException {

    private final MetroQrCodeExcetpionType type;

    public MetroQrCodeException(MetroQrCodeExcetpionType type, String message) {
        super(message);
        this.type = type;
    }

    public MetroQrCodeExcetpionType getType() {
        return type;
    }
}
