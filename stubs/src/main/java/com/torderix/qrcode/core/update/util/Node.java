// Stand-in for the ride-code SDK's list node (outside code), used by NodeList.
package com.torderix.qrcode.core.update.util;

class Node<T> {
    T value;
    Node<T> next;
    Node<T> previous;

    Node(T value) {
        this.value = value;
    }
}
