/*
 * Records the list view's window attach count so a later check can tell whether it still has focus
 * and was not reattached meanwhile.
 */
package com.alipay.mobile.antui.basic;

class WindowAttachTracker {
    final AUHorizontalListView listView;
    private int windowAttachCount;
    
    private WindowAttachTracker(AUHorizontalListView listView) {
    	this.listView = listView;
    }

    WindowAttachTracker(AUHorizontalListView listView, byte unused) {
        this(listView);
    }

    public final void saveAttachCount(){
    	this.windowAttachCount = listView.getWindowAttachCount();
    }

    /**
     * Call saveAttachCount first; any detach and reattach in between changes the count and yields
     * false.
     */
    public final boolean hasFocusSinceSave(){
        return listView.hasWindowFocus() && listView.getWindowAttachCount() == windowAttachCount;
    }
}
