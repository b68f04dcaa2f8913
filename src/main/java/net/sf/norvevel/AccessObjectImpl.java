package net.sf.norvevel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/***************************************************************
* class hides an object and the used class. 
*
 ***************************************************************/
class AccessObjectImpl implements AccessObject {
	private Class inspectedClass;
	private Object inspectedObject;
	private Constructor constructor;
	
	/***************************************************************
	* Constructs a proxy by creating the peer object, if necessary by using the matching constructor.
	*
	* @param aClassName full name of the class to be inspected
	* @param theArguments arguments necessary to construct some objects
	*
 	***************************************************************/
	AccessObjectImpl(final String aClassName, final Object[] theArguments) throws TestExtensionException {
		try {
			// Class.forName also initializes the class, so its static initializers run here.
			inspectedClass = Class.forName(aClassName);
			selectConstructor(theArguments);
			// A missing constructor is an error only when arguments were given.
			if ((constructor == null) && (theArguments.length != 0)) {
				throw new TestExtensionException("");
			}
			// If no constructor was selected, initObject leaves inspectedObject null. Field and
			// method proxies then get null as their target and can only reach static members.
			initObject(theArguments);
		} catch (SecurityException e) {
			throw new TestExtensionException(e);
		} catch (IllegalArgumentException e) {
			throw new TestExtensionException(e);
		} catch (ClassNotFoundException e) {
			throw new TestExtensionException(e);
		}
	}

	/**
	 * Constructors are matched by the same rule as method overloads: exact count, and instanceof
	 * with primitive wrappers.
	 */
	private boolean suiteClassParameter2ArgumentObjects(final Class[] aParameterTypes, final Object[] aArguments) {
		return new AccessibleObjectContainer(aParameterTypes).suitesToArgs(aArguments);
	}

	/***************************************************************
	* Create the object by using the selected constructor.
	*
	* @param aArguments arguments for the matching constructor
	*
 	***************************************************************/
	private void initObject(final Object[] aArguments) throws TestExtensionException {
		if (constructor != null) {
			AccessibilityManipulator manipulator = AccessibilityManipulator.selectManipulator(constructor);
			try {
				manipulator.before();
				// Wrapper arguments are unwrapped for primitive parameters. A constructor that
				// throws arrives here as InvocationTargetException.
				inspectedObject = constructor.newInstance(aArguments);
			} catch (IllegalArgumentException e) {
				throw new TestExtensionException(e);
			} catch (InstantiationException e) {
				throw new TestExtensionException(e);
			} catch (IllegalAccessException e) {
				throw new TestExtensionException(e);
			} catch (InvocationTargetException e) {
				throw new TestExtensionException(e);
			} finally {
				manipulator.after();
			}
		}
	}
		
	/***************************************************************
	* Finding the suiting constructor for the class and constructor-arguments.
	*
	* @param theArguments arguments of the intended constructor call
	*
 	***************************************************************/
	private void selectConstructor(final Object[] theArguments) {
		constructor = null;
		// Declared constructors include private ones. Their order is unspecified, and the first
		// one that fits is used.
		for (Constructor candidate : inspectedClass.getDeclaredConstructors()) {
			if (suiteClassParameter2ArgumentObjects(candidate.getParameterTypes(), theArguments)) {
				constructor = candidate;
				break;
			}
		}
	}

	/***************************************************************
	* returns proxy-object for a field.
	*
 	***************************************************************/
	public final AccessField getField(final String aFieldName) throws TestExtensionException {
		try {
			// getDeclaredField finds only fields declared in this class. An inherited field ends
			// as a wrapped NoSuchFieldException.
			return new AccessFieldImpl(inspectedClass, inspectedObject, inspectedClass.getDeclaredField(aFieldName));
		} catch (SecurityException e) {
			throw new TestExtensionException(e);
		} catch (NoSuchFieldException e) {
			throw new TestExtensionException(e);
		}
	}

	/***************************************************************
	* returns a proxy-object for the method (name).
	*
	* @param methodName name of the "returning" method.
	*
 	***************************************************************/
	public final AccessMethod getMethod(final String methodName) throws TestExtensionException {
		// Throws if the class declares no method with this name.
		return new AccessMethodImpl(inspectedClass, inspectedObject, methodName);
	}

	/***************************************************************
	* get a proxy for an inner-class' instance.
	*
	* @param innerClassname class details of the inner class
	*
 	***************************************************************/
	public final AccessObject newInnerInstance(final String innerClassname) throws TestExtensionException {
		return newInnerInstance(innerClassname, new Object[0]);
	}
	
	/***************************************************************
	* get a proxy for an inner-class' instance.
	*
 	***************************************************************/
	public final AccessObject newInnerInstance(final String innerClassname, final Object[] args) throws TestExtensionException {
		for (Class innerClass : inspectedClass.getDeclaredClasses()) {
			// The name must end the binary name, such as "Outer$Inner", after a '$' or '.' or as all
			// of it, so "Inner" does not match "Outer$XInner".
			if (innerClass.getName().equals(innerClassname) || innerClass.getName().endsWith("$" + innerClassname) || innerClass.getName().endsWith("." + innerClassname)) {
				// The enclosing instance is put first, matching the hidden first parameter of
				// inner class constructors. Example: args {a, b} become {outer, a, b}, length 3.
				Object[] prepArgs = new Object[args.length + 1];
				prepArgs[0] = inspectedObject;
				System.arraycopy(args, 0, prepArgs, 1, args.length);				
				// The binary name with '$' is used, as Class.forName requires for nested classes.
				return new AccessObjectImpl(innerClass.getName(), prepArgs);
			}
		}
		throw new TestExtensionException("inner class not found!");
	}
}
