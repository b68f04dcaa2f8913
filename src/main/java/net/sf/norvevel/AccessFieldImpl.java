package net.sf.norvevel;

import java.lang.reflect.Field;

/***************************************************************
* Proxy to get and set fields (also private and protected fields) from other objects.  
*
*
 ***************************************************************/
class AccessFieldImpl implements AccessField {
	private Object inspectedObject;
	private Field selectedField;
	private AccessibilityManipulator manipulator;

	/***************************************************************
	* Constructor, currently not for public use.
	*
	* @param theInspectedClass not used, could be removed!
	* @param theInspectedObject object with the field
	* @param theSelectedField selected field from the inspected object
	*
 	***************************************************************/
	public AccessFieldImpl(final Class theInspectedClass, final Object theInspectedObject, final Field theSelectedField) {
		// selectedField must be assigned first, because the manipulator below is chosen from it.
		this.inspectedObject = theInspectedObject;
		this.selectedField = theSelectedField;
		selectAccessibilityManipulator();
	}
	
	/***************************************************************
	* Sure the field can be accessed.
	*
 	***************************************************************/
	private void selectAccessibilityManipulator() {
		// The field's accessibility is sampled once, here. Later changes made elsewhere are not
		// seen.
		manipulator = AccessibilityManipulator.selectManipulator(selectedField);
	}
	
	/***************************************************************
	* returns the value of the field inside the object.
	*
 	***************************************************************/
	public Object getValue() throws TestExtensionException {
		Object aValue = null;
		
		// after() runs in the finally block, so the field's access flag is reset even when the
		// read fails.
		manipulator.before();
		try {
			// For a static field the target object is ignored. For an instance field a null target
			// makes Field.get throw NullPointerException, which is not wrapped.
			aValue = selectedField.get(this.inspectedObject);
		} catch (IllegalArgumentException e) {
			throw new TestExtensionException(e);
		} catch (IllegalAccessException e) {
			throw new TestExtensionException(e);
		} finally {
			manipulator.after();
		}
		return aValue;
	}

	/***************************************************************
	* Sets the value of the field inside the object to the newly one.
	*
	* @param aNewValue the new value.
	*
 	***************************************************************/
	public void setValue(final Object aNewValue) throws TestExtensionException {
		manipulator.before();
		try {
			// Field.set unwraps wrapper values for primitive fields. A value of the wrong type
			// causes IllegalArgumentException, which is wrapped below.
			this.selectedField.set(this.inspectedObject, aNewValue);
		} catch (IllegalArgumentException e) {
			throw new TestExtensionException(e);
		} catch (IllegalAccessException e) {
			throw new TestExtensionException(e);
		} finally {
			manipulator.after();
		}
	}
}
