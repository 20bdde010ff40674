/*
 * Code-and-name pair whose toString returns only verifiedName, so any text rendering of an entry
 * shows the name.
 */
package com.app.shanghai.metro.output;

public class VerifiedType
{
	public String verifiedCode;
	public String verifiedName;

	@Override
	public String toString() {
		return verifiedName;
	}
}
