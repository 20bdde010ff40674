/*
 * Serializable holder for sideid, a url, the integers px, py, pw and ph, and a color string.
 */
package net.calsatix.zenvono.pixnet.model;

import java.io.Serializable;

public class TosBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public String sideid;
	public String url;
	public int px;
	public int py;
	public int pw;
	public int ph;
	
	public String color;
}
