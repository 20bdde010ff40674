// Plain stand-in for one of the ride-code SDK's code-standard handlers (outside code); see
// CriterionHandler.
package com.torderix.a.a.criterion;

class FzDigiOfficeHandler extends CriterionHandler {
}
