package net.sf.norvevel;

/***************************************************************
* Proxy to access hidden methods and fields of other objects.  
*
*
 ***************************************************************/
public interface AccessObject {
	/***************************************************************
	* returns a field of the inspected object.
	*
 	***************************************************************/
	AccessField getField(final String fieldName) throws TestExtensionException;
	
	/***************************************************************
	* returns a method of the inspected object.
	*
 	***************************************************************/
	AccessMethod getMethod(String methodName) throws TestExtensionException;
	
	/***************************************************************
	* proxy for construction of an inner class.
	*
 	***************************************************************/
	AccessObject newInnerInstance(final String innerClassname) throws TestExtensionException;
	
	/***************************************************************
	* proxy for construction of an inner class.
	*
 	***************************************************************/
	AccessObject newInnerInstance(final String innerClassname, final Object[] args) throws TestExtensionException;
}
