/*
 * Single checked exception for the package's reflective helpers, built either from a message or
 * around the underlying reflection exception as its cause.
 */
package net.sf.norvevel;

/***************************************************************
* exception-wrapper for the testextensions.
*
 ***************************************************************/
public class TestExtensionException extends Exception {
	private static final long serialVersionUID = 1L;

	public TestExtensionException(String msg) {
		super(msg);
	}

	public TestExtensionException(Exception e) {
		super(e);
	}
}
