/*
 * Doubly linked list that appends at the tail, removes from the head and finds the element stored
 * before a given one.
 */
package com.torderix.qrcode.core.update.util;

/**
 * Doubly linked list of nodes.
 */
public class NodeList<T> {
    private Node<T> head = null;
    private Node<T> tail = null;

    public void add(T t) {
        Node<T> newItem = new Node<T>(t);
        if (isEmpty())
            head = newItem;
        else {
            tail.next = newItem;
            newItem.previous = tail;
        }
        tail = newItem;
    }

    public boolean isEmpty() {
        return head == null;
    }

    public T getPrevious(T ins) {
        Node pre = head;
        // Elements are matched by reference with ==. Asking for the head's predecessor, or for an
        // element not in the list, throws a RuntimeException.
        if (head.value == ins) {
            throw new RuntimeException("Not find " + ins + "pre");
        } else {
            while (pre.next.value != ins) {
                pre = pre.next;
                if (pre.next == null)
                    throw new RuntimeException(ins + "pre is not exeist!");
            }
            return (T) pre.value;
        }
    }

    /**
     * The list must not be empty. Removing the only node also clears tail, so isEmpty and getLast
     * stay consistent.
     */
    public void removeFirst() {
        if (head.next == null) {
            tail = null;
        } else {
            head.next.previous = null;
        }
        head = head.next;
    }

    public T getFirst() {
        if (isEmpty())
            return null;
        else
            return head.value;
    }

    public T getLast() {
        if (isEmpty())
            return null;
        else
            return tail.value;
    }
}
