// Stand-in for the NetEase secure store's module marker interface (outside code).
package com.netease.mobsecurity.core;

public interface SecurityModule {
}
