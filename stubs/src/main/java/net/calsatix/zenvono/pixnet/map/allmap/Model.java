// Stand-in for the network-map SDK's demo map model (net.calsatix.zenvono.pixnet.map.allmap):
// the map view only creates one.
package net.calsatix.zenvono.pixnet.map.allmap;

public class Model {
}
