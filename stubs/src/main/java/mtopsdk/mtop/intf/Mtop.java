// Stand-in for the mtop SDK: the mtop instance the player config may carry (only held, never used).
package mtopsdk.mtop.intf;

public class Mtop {
}
