/*
 * Runs each job of the access library once against Counter, whose constructors, fields, methods
 * and inner class are all private, and prints each result labelled A to G. Steps B to G reuse one
 * proxy, so the write in D changes what E and F print. The steps must stay in this order for the
 * printed numbers to hold.
 */
import net.sf.norvevel.AccessFactory;
import net.sf.norvevel.AccessObject;
import net.sf.norvevel.TestExtensionException;

/***************************************************************
* a class under test, whose members are all hidden.
*
 ***************************************************************/
class Counter {
	private String name;
	private int total;

	/**
	 * Delegates to the two-argument constructor, so step A prints the name plain.
	 */
	private Counter() {
		this("plain", 0);
	}

	private Counter(final String aName, final int aTotal) {
		this.name = aName;
		this.total = aTotal;
	}

	private int add(final int aValue) {
		return total + aValue;
	}

	private String add(final String aSuffix) {
		return name + aSuffix;
	}

	private class Step {
		private int size;

		private Step(final int aSize) {
			// Reads total of the enclosing Counter, so a Step can only be built from an existing
			// Counter object. In F, total is 10, so size is 10 × 3 = 30.
			this.size = total * aSize;
		}
	}
}

/***************************************************************
* example of a caller: does each job once on Counter.
*
 ***************************************************************/
public class Example {
	public static void main(final String[] args) throws TestExtensionException {
		AccessObject plain = AccessFactory.newInstance("Counter");
		System.out.println("A. newInstance(\"Counter\"), name = " + plain.getField("name").getValue());

		AccessObject counter = AccessFactory.newInstance("Counter", new Object[] { "counter", 5 });
		System.out.println("B. newInstance(\"Counter\", {\"counter\", 5}), name = " + counter.getField("name").getValue());
		System.out.println("C. getField(\"total\").getValue() = " + counter.getField("total").getValue());

		// Changes the shared counter, so E prints 10 + 2 = 12 and "counter!", and F sees a total
		// of 10.
		counter.getField("total").setValue(10);
		System.out.println("D. after setValue(10), total = " + counter.getField("total").getValue());

		System.out.println("E. getMethod(\"add\").call(2) = " + counter.getMethod("add").call(2)
				+ ", call(\"!\") = " + counter.getMethod("add").call("!"));

		AccessObject step = counter.newInnerInstance("Step", new Object[] { 3 });
		System.out.println("F. newInnerInstance(\"Step\", {3}), size = " + step.getField("size").getValue());

		// A lookup failure reaches the caller as the checked TestExtensionException, which is
		// caught here so the run ends normally.
		try {
			counter.getField("");
		} catch (TestExtensionException e) {
			System.out.println("G. getField(\"\") failed: " + e);
		}
	}
}
