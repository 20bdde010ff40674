// Stand-in for the Youku player SDK: the texts of the player's detailed error codes; the SDK's
// table is not had, so no code has a text.
package com.youku.playerservice.util;

import java.util.HashMap;

final class ErrorDetailMap extends HashMap<Integer, String> {
    ErrorDetailMap() {
    }
}
