/*
 * Wraps a reflective member's accessibility in paired hooks: callers run before() ahead of a field
 * get/set, method invoke or constructor call, and after() in a finally block.
 */
package net.sf.norvevel;

import java.lang.reflect.AccessibleObject;

/***************************************************************
* abstract base class, to handle the different access intentions.
*
 ***************************************************************/
abstract class AccessibilityManipulator {
	abstract public void before();
	abstract public void after();
	
	/***************************************************************
	* uses an anonymous inner class to set the intended accessibility.
	*
 	***************************************************************/
	static public AccessibilityManipulator selectManipulator(final AccessibleObject forMember) {
		AccessibilityManipulator manipulator;

		// The flag is read once, when the manipulator is selected, so a member that is already
		// accessible gets empty hooks and is never switched back off.
		if (forMember.isAccessible()) {
			manipulator = new AccessibilityManipulator() {
				public void before() {}
				public void after() {}
			};
		} else {
			// Otherwise access is opened for each use and closed again afterward.
			manipulator = new AccessibilityManipulator() {
				public void before() {
					forMember.setAccessible(true);
				}
	
				public void after() {
					forMember.setAccessible(false);
				}
			};
		}
		return manipulator;
	}
}
