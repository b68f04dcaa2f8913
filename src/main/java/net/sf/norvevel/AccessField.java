package net.sf.norvevel;

/***************************************************************
* Proxy to get and set fields (also private and protected fields) from other objects.  
*
*
 ***************************************************************/
public interface AccessField {
	/***************************************************************
	* Sets the new value of the (maybe private) field.
	*
 	***************************************************************/
	void setValue(Object aNewValue) throws TestExtensionException;
	
	/***************************************************************
	* Returns the value of this field.
	*
 	***************************************************************/
	Object getValue() throws TestExtensionException;
}
