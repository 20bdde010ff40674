/*
 * Plain holder of info and color strings; unlike TosBean, it is not Serializable.
 */
package net.calsatix.zenvono.pixnet.model;

public class TosScroll {
	public String info;
	public String color;
}
