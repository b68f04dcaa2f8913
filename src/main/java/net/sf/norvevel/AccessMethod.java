package net.sf.norvevel;

/***************************************************************
* acts as proxy for a method. Make different combinations callable from the inspected object...
*
 ***************************************************************/
public interface AccessMethod {
	/**
	 * args are matched against every declared overload of the name, and the first one that fits is
	 * invoked.
	 */
	Object call(Object[] args) throws TestExtensionException;
	
	Object call() throws TestExtensionException;
	
	Object call(Object arg) throws TestExtensionException;
	
	Object call(Object arg1, Object arg2) throws TestExtensionException;
	
	Object call(Object arg1, Object arg2, Object arg3) throws TestExtensionException;
}
