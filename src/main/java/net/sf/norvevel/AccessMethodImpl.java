package net.sf.norvevel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/***************************************************************
* acts as proxy for a method. Make different combinations callable from the inspected object...
*
 ***************************************************************/
class AccessMethodImpl implements AccessMethod {
	/**
	 * This is a non-static inner class, so each call uses the outer proxy's inspectedObject. That
	 * object is null for static-only use.
	 */
	private class MethodContainer extends AccessibleObjectContainer {

		private Method peerMethod;
		private AccessibilityManipulator manipulator;

		public MethodContainer(final Method aMethod) {
			super(aMethod.getParameterTypes());
			this.peerMethod = aMethod;
			manipulator = AccessibilityManipulator.selectManipulator(peerMethod);
		}
		
		public Object call(final Object[] args) throws TestExtensionException {
			Object result = null;
			try {
				// before() is inside the try, so after() still runs if before() throws.
				manipulator.before();
				result = this.peerMethod.invoke(inspectedObject, args);
			} catch (IllegalArgumentException e) {
				throw new TestExtensionException(e);
			} catch (IllegalAccessException e) {
				throw new TestExtensionException(e);
			} catch (InvocationTargetException e) {
				// An exception thrown by the invoked method arrives here wrapped in
				// InvocationTargetException and is wrapped once more.
				throw new TestExtensionException(e);
			} finally {
				manipulator.after();
			}
			return result;
		}
		
		
	}
	private Class inspectedClass;
	private Object inspectedObject;
	private String methodName;
	private ArrayList<MethodContainer> methods = new ArrayList<MethodContainer>();
	
	/***************************************************************
	* Constructor. Does collect the methods with fitting names.
	*
 	***************************************************************/
	public AccessMethodImpl(final Class aInspectedClass, final Object aInspectedObject, final String aMethodName) throws TestExtensionException {
		this.inspectedClass = aInspectedClass;
		this.inspectedObject = aInspectedObject;
		this.methodName = aMethodName;
		findMethods();
	}

	/***************************************************************
	* collects the available methods with the given name.
	*
 	***************************************************************/
	private void findMethods() throws TestExtensionException {
		// Only methods declared in this class are found, not inherited ones. Their order is
		// unspecified, so when several overloads fit, which one wins is not fixed.
		for(Method m : inspectedClass.getDeclaredMethods()) {
			if (m.getName().equals(this.methodName)) {
				methods.add(new MethodContainer(m));
			}
		}
		
		// A proxy is never created for a name with no methods, so getMethod fails immediately.
		if (methods.isEmpty()) {
			throw new TestExtensionException("No method found!");
		}
	}

	/***************************************************************
	* uses the arguments of the method call, to find the matching method signature.
	*
 	***************************************************************/
	public final Object call(final Object[] args) throws TestExtensionException {
		MethodContainer curMethod = null;
		// The first fitting overload wins. A null argument fits no parameter, so it never selects
		// a method.
		for (MethodContainer m : methods) {
			if (m.suitesToArgs(args)) {
				curMethod = m;
				break;
			}
		}
		
		if (curMethod == null) {
			// Thrown with an empty message when no overload has a matching count and matching
			// types.
			throw new TestExtensionException("");
		}
		
		return curMethod.call(args);
	}
	
	/***************************************************************
	* wrapper to handle method calls with no parameters. Deliver the method and an "empty array" for the call.
	*
 	***************************************************************/
	public final Object call() throws TestExtensionException {
		// An empty array matches only methods without parameters.
		return call(new Object[0]);
	}
	
	/***************************************************************
	* wrapper to handle method calls with single objects as parameters.
	*
 	***************************************************************/
	public final Object call(Object arg) throws TestExtensionException {
		// A single Object[] argument binds to call(Object[]) at compile time. To pass one array
		// parameter, wrap it as call(new Object[] { array }).
		return call(new Object[] { arg });
	}
	
	/***************************************************************
	* wrapper to handle method calls with two parameter objects.
	*
 	***************************************************************/
	public final Object call(Object arg1, Object arg2) throws TestExtensionException {
		return call(new Object[] { arg1, arg2 });
	}
	
	/***************************************************************
	* wrapper to handle method calls with three parameter objects.
	*
 	***************************************************************/
	public final Object call(Object arg1, Object arg2, Object arg3) throws TestExtensionException {
		return call(new Object[] { arg1, arg2, arg3 });
	}
}
