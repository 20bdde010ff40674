// Stand-in for the NetEase secure store's lock class (outside code): SecurityStore synchronizes
// on it.
package com.netease.mobsecurity.interfacejni;

final class SecruityInfo {
    private SecruityInfo() {
    }
}
