/*
 * Gives the tests private members of each kind the access library must reach. These are a static
 * field, instance fields, overloaded and static methods, a method that throws, and an inner class
 * that reads its outer object's field. Each result is simple to compute.
 */
package net.sf.norvevel;

/***************************************************************
* fixture for the tests: a class whose members are all hidden.
*
 ***************************************************************/
class Sample {
	private static String label = "sample";
	private String name;
	private int count;

	private Sample() {
		this("none", 0);
	}

	private Sample(final String aName, final int aCount) {
		this.name = aName;
		this.count = aCount;
	}

	private String describe() {
		return name + count;
	}

	private int add(final int aValue) {
		return count + aValue;
	}

	private String add(final String aValue) {
		return name + aValue;
	}

	/**
	 * Its long parameter is what the tests use to show that an Integer argument does not fit.
	 */
	private long twice(final long aValue) {
		return 2 * aValue;
	}

	private static String join(final String aFirst, final String aSecond) {
		return aFirst + aSecond;
	}

	private static String join(final String aFirst, final String aSecond, final String aThird) {
		return aFirst + aSecond + aThird;
	}

	private void fail() {
		throw new IllegalStateException("failed inside");
	}

	private class Inner {
		private int value;

		private Inner() {
			this(0);
		}

		private Inner(final int aValue) {
			this.value = count + aValue;
		}
	}
}
