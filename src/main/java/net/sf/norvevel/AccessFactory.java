package net.sf.norvevel;

/***************************************************************
* simple factory to get a proxy of an object. 
*
*
 ***************************************************************/
public final class AccessFactory {
	private AccessFactory() {
	}

	/***************************************************************
	* Possibility to create an own proxy for one public static method.
	*
 	***************************************************************/
	public static AccessObject newInstance(final String aClassName) throws TestExtensionException{
		// An empty array selects the constructor without parameters.
		return newInstance(aClassName, new Object[0]);
	}

	/***************************************************************
	* Generates the proxy for an object of the given class. The proxy is instantiated with the var args.
	* Prepende-ing the inspected-object is not needed, this is done automatically by the inner classes.
	*
 	***************************************************************/
	public static AccessObject newInstance(final String aClassName, final Object[] aParameters) throws TestExtensionException {
		// aParameters must not be null, because its length is read while a constructor is being
		// chosen.
		return new AccessObjectImpl(aClassName, aParameters);
	}
}
