// Stand-in for the ride-code SDK's facade base class (outside code).
package com.torderix.facade;

public abstract class BaseFacade {
}
