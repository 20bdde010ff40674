package com.alipay.mobile.beehive.template.view;

/**
 * Stand-in for the holder of one option of a CardOptionView: the view it belongs to.
 */
final class CardOptionHolder {
    final CardOptionView cardOptionView;

    CardOptionHolder(CardOptionView cardOptionView) {
        this.cardOptionView = cardOptionView;
    }
}
