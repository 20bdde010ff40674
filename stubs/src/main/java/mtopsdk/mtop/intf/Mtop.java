// Stand-in for the mtop SDK: Mtop.
package mtopsdk.mtop.intf;

public class Mtop {
}
