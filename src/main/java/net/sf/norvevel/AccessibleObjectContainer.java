package net.sf.norvevel;

/***************************************************************
* base class to match constructor and method parameter classes with present parameter instances.
*
 ***************************************************************/
class AccessibleObjectContainer {
	private Class<?>[] parameterClasses;

	/***************************************************************
	* constructor, stores the parameter classes of the accessible object.
	*
 	***************************************************************/
	protected AccessibleObjectContainer(final Class<?>[] theParameterClasses) {
		this.parameterClasses = theParameterClasses;
	}

	/***************************************************************
	* matches the method- and/or constructor-parameter classes with given parameter objects.
	*
 	***************************************************************/
	public boolean suitesToArgs(final Object[] args) {
		// The parameter count must match exactly. For example, 2 parameter types and 3 arguments
		// never fit.
		boolean fits = (parameterClasses != null) && (parameterClasses.length == args.length);
		
		// The loop stops at the first argument that does not fit.
		for (int i = 0; (i < parameterClasses.length) && fits; i++) {
			fits = isInstanceOf(args[i], parameterClasses[i]);
		}
		
		return fits;
	}
	
	/***************************************************************
	* checks whether the given parameter object is an instance of the (possible primitive) class.
	*
 	***************************************************************/
	private boolean isInstanceOf(final Object aObject, final Class aClass) {
		// Class.isInstance is never true for a primitive class, so the wrapper is tested too. An
		// Integer fits int, but no widening happens: an Integer does not fit long. A null argument
		// fits nothing.
		return aClass.isInstance(aObject) || getAequivalent(aClass).isInstance(aObject);
	}
	
	/***************************************************************
	* stores the connection between the defined name of implicit-types and their matching wrapper classes.
	*
 	***************************************************************/
	private Class getAequivalent(final Class aClass) {
		// Covers the eight primitives other than void. void, like any other class, is returned
		// unchanged.
		if (aClass.isPrimitive()) {
			String theName = aClass.getName();
			if (theName.equals("int")) {
				return Integer.class;
			}
			if (theName.equals("double")) {
				return Double.class;
			}
			if (theName.equals("float")) {
				return Float.class;
			}
			if (theName.equals("short")) {
				return Short.class;
			}
			if (theName.equals("char")) {
				return Character.class;
			}
			if (theName.equals("long")) {
				return Long.class;
			}
			if (theName.equals("boolean")) {
				return Boolean.class;
			}
			if (theName.equals("byte")) {
				return Byte.class;
			}
		}
		return aClass;
	}
	
}
